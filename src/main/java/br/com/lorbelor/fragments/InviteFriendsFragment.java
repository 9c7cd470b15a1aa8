/*
 * Shows the user's own promotional code, read from the session user, and lets them share it
 * through a chooser or copy it to the clipboard. onActivityCreated finds the views, fills the
 * code, then attaches the click listeners. The options menu adds a notification item that clears
 * its indicator and opens NotificationActivity. No network request is made, so both doRequest
 * methods are empty.
 */
package br.com.lorbelor.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;

public class InviteFriendsFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private View view;

    private TextView txtCode;
    private ImageView imgCopy;
    private Button btnShare;

    private SessionManager session;

    private Menu menu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_friends, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // setLayout must precede both following calls, since they use txtCode, imgCopy and
        // btnShare assigned there.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Convidar");

        txtCode = (TextView) view.findViewById(R.id.txt_code);
        imgCopy = (ImageView) view.findViewById(R.id.img_copy);
        btnShare = (Button) view.findViewById(R.id.btn_share);
    }

    @Override
    public void defineListeners() {
        // The share text is built at click time from txtCode, so it carries whatever
        // startProperties set; for a code "ABC" it reads "...código promocional: ABC" and ends
        // with "...invite.xhtml?code=ABC".
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Cadastre-se no RideApp com o código promocional: "+ txtCode.getText() +"\n e ganhe zMoney! - http://invite.example/app/invite/invite.xhtml?code="+ txtCode.getText());
                sendIntent.setType("text/plain");
                // createChooser shows the app picker on every share instead of using a remembered
                // default.
                startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
            }
        });

        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLIPBOARD_SERVICE is a static Context constant, reached here through the
                // activity instance.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                // "Copiar" is only the clip's label; the copied content is the code text.
                ClipData clip = ClipData.newPlainText("Copiar", txtCode.getText());
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getActivity());
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        // The code comes from the cached "USER" object's promotion data, so it appears even when
        // offline.
        txtCode.setText(authenticationModel.getData().getPromotion().getMycode());
    }

    /**
     * Both doRequest overloads exist only to satisfy RetrofitInterface.
     */
    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is stored after inflating so onOptionsItemSelected can pass the same Menu to
        // MenuUtil.disableNotification.
        inflater.inflate(R.menu.menu_main_all, menu);

        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;

        // Uses 0, the same value passed to disableNotification below; ProfileFragment passes 2 in
        // both places instead.
        MenuUtil.updateNotification(menu, getActivity(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification:
                MenuUtil.disableNotification(menu, getActivity(), 0);

                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent);
                return true;
            default:
                // Items other than the notification go to the default handling, which for Fragment
                // returns false.
                return super.onOptionsItemSelected(item);
        }
    }
}
