/*
 * Exercises the payment-methods tab: adding cards through the card form, making one the default,
 * and deleting. addCard fills the form with a fixed expiry and CVV and submits it; card walks up
 * from a masked number's text to its list row so that row's own buttons can be pressed. The single
 * test goes on until a card that is no longer the default can be removed.
 */
package br.com.lorbelor.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.cardform.view.CardForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import br.com.lorbelor.R;
import br.com.lorbelor.testing.Screen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // room for two cards
public class PaymentTest {
    private static void addCard(Activity activity, String number, String holder) {
        Screen.press(activity, R.id.btn_add_card);
        CardForm form = activity.findViewById(R.id.card_form);
        form.getCardEditText().setText(number);
        form.getExpirationDateEditText().setText("1230");
        form.getCvvEditText().setText("123");
        form.getCardholderNameEditText().setText(holder);
        Screen.press(activity, R.id.btn_card_register);
    }

    /** The card of the list that shows the given text. */
    private static View card(Activity activity, String text) {
        View view = Screen.withText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void cardsAreAddedMadeDefaultAndDeletedButNotTheDefaultOne() {
        Activity activity = Screen.signedIn();
        Screen.open(activity, R.id.actionPayment);
        addCard(activity, "4111111111111111", "Ana");
        // A one-word holder name is refused with the invalid-name error on the field, leaving the
        // form open to correct and submit again.
        assertEquals(activity.getString(R.string.card_register_invalid_name), String.valueOf(
            ((CardForm) activity.findViewById(R.id.card_form)).getCardholderNameEditText().getTextInputLayoutParent().getError()));

        ((CardForm) activity.findViewById(R.id.card_form)).getCardholderNameEditText().setText("Ana Lima");
        Screen.press(activity, R.id.btn_card_register);
        // Both the destination and the masked last four digits are awaited, since the list reloads
        // after returning.
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.actionPayment && Screen.texts(activity).contains("**** **** **** 1111"));
        assertEquals(activity.getString(R.string.card_registered), ShadowToast.getTextOfLatestToast());
        addCard(activity, "5555555555554444", "Ana Lima");
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.actionPayment && Screen.texts(activity).contains("**** **** **** 4444"));

        // The first card added is the default, so deleting it is refused with a message.
        card(activity, "**** **** **** 1111").findViewById(R.id.btn_delete_payment_method).performClick();
        Screen.waitUntil(() -> Screen.texts(activity).contains("Escolha outro cartão principal antes de remover este"));

        // Tapping the second card's row makes it the default, shown by the star drawable on its
        // flag image.
        card(activity, "**** **** **** 4444").performClick();
        Screen.waitUntil(() -> shadowOf(((ImageView) card(activity, "**** **** **** 4444").findViewById(R.id.iv_card_flag)).getDrawable())
            .getCreatedFromResId() == R.drawable.ic_star);
        card(activity, "**** **** **** 1111").findViewById(R.id.btn_delete_payment_method).performClick();
        // With the default moved, the first card can be removed and the list no longer shows it.
        Screen.waitUntil(() -> !Screen.texts(activity).contains("**** **** **** 1111"));
        assertTrue(Screen.texts(activity).contains("**** **** **** 4444"));
    }
}
