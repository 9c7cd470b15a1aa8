/*
 * Tests coupon redemption with two fresh users: the first user's own code, read from the coupon
 * screen, is redeemed by a second user. The dialogs must show the server's messages for a credit,
 * a repeat and an unknown code. The history and the payment statement must then list the credit,
 * the statement exactly once.
 */
package br.com.lorbelor.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorbelor.R;
import br.com.lorbelor.testing.Screen;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * Each call makes a new signed-in user and opens that user's coupon screen, so two calls in
     * one test are two different accounts.
     */
    private static Activity coupons() {
        Activity activity = Screen.signedIn();
        Screen.open(activity, R.id.couponFragment);
        return activity;
    }

    private static void redeem(Activity activity, String code) {
        Screen.type(activity, R.id.et_insert_coupon, code);
        // idle runs what the typing posted to the main looper before the validate button is
        // pressed.
        Screen.idle();
        Screen.press(activity, R.id.btn_validate_coupon);
    }

    @Test
    public void aFriendsCodeIsCreditedListedInTheHistoryAndRefusedTheSecondTime() {
        Activity friend = coupons();
        TextView friendCode = friend.findViewById(R.id.tv_coupon_code);
        // The code appears only after the server answers, so the test waits for non-empty text
        // before reading it.
        Screen.waitUntil(() -> friendCode.getText().length() > 0);
        String code = friendCode.getText().toString();

        Activity activity = coupons();
        redeem(activity, code);
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Cupom aplicado: R$ 10,00 de crédito"));
        assertTrue(Screen.dialogTexts().contains(activity.getString(R.string.fragment_coupon_success_validate_title)));
        // Dismissing the dialog means the next dialogTexts check can only match the dialog the
        // next step shows.
        ShadowDialog.getLatestDialog().dismiss();

        redeem(activity, code);
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Este cupom já foi aplicado"));
        ShadowDialog.getLatestDialog().dismiss();

        Screen.press(activity, R.id.btn_coupon_history);
        assertEquals(R.id.couponHistoryFragment, Screen.destination(activity));
        Screen.waitUntil(() -> Screen.texts(activity).contains("Convite de Ana"));

        // the credit stands in the account's statement
        Screen.open(activity, R.id.actionPayment);
        Screen.press(activity, R.id.btn_open_statement);
        Screen.waitUntil(() -> Screen.texts(activity).contains("Cupom " + code));
        // settle lets the statement list finish loading, so a count of one also shows that no
        // second entry arrived late.
        Screen.settle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_statements)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownCodeShowsTheServerError() {
        Activity activity = coupons();
        redeem(activity, "NOPE99");
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Cupom inválido"));
        assertTrue(Screen.dialogTexts().contains(activity.getString(R.string.fragment_coupon_error_validate_title)));
    }
}
