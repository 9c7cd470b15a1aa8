/*
 * Shows the redemption code of a purchased offer, together with the offer name, its place and its
 * validity date, all read from the launching intent's extras. onCreate binds the views, then
 * startProperties sets up the toolbar, fills the texts and makes the code copyable by tapping, and
 * defineListeners wires up-navigation. The options menu shows a notification badge and opens the
 * notification list.
 */
package br.com.lorbelor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.MenuUtil;

public class PurchaseActivity extends AppCompatActivity implements ActivityStartProperties {

    private Menu menu;
    private Toolbar toolbar;
    private TextView txtPlace;
    private TextView txtOffer;

    private CardView card;
    private TextView txtCode;
    private TextView txtValidate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        txtPlace = (TextView) findViewById(R.id.txt_place);
        txtOffer = (TextView) findViewById(R.id.txt_offer);

        card = (CardView) findViewById(R.id.card);

        txtCode = (TextView) findViewById(R.id.txt_code);
        txtValidate = (TextView) findViewById(R.id.txt_validate);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_main_all, menu);

        // Stored so onOptionsItemSelected can clear the badge on this same menu.
        this.menu = menu;

        //Set notificacao
        MenuUtil.updateNotification(menu, getApplicationContext(), 0);

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification:

                //Disable notification
                MenuUtil.disableNotification(menu, getApplicationContext(), 0);

                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Código");
        }

        //Preenche as informações da tela de compra
        try {
            // The extras read are "CODE", "NAME", "ADDRESS" and "VAL". A missing NAME or ADDRESS
            // appears as the text "null" after the prefix.
            txtCode.setText(getIntent().getStringExtra("CODE"));
            String offer = "Oferta: " + getIntent().getStringExtra("NAME");
            String place = "Local: " + getIntent().getStringExtra("ADDRESS");
            txtOffer.setText(offer);
            txtPlace.setText(place);
            // If converting "VAL" throws, the validity line stays unset, but the code, offer and
            // place are already shown.
            String date = "Oferta válida até " + DateUtil.convertUnixTimestampNoHour(getIntent().getStringExtra("VAL"));
            txtValidate.setText(date);
        } catch (Exception e) {
            // The exception is dropped without logging, so a failed fill leaves no trace.
            e.getMessage();
        }


        //Copiar o código para a memória de transferência
        //Evento de click para copiar memória
        txtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Copia para memória
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the code text as it currently appears, under the clip label "Copiar".
                ClipData clip = ClipData.newPlainText("Copiar", txtCode.getText());
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
