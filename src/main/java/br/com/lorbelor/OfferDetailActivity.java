/*
 * Shows one redeemable offer, fetched by the "ID" intent extra, and lets the user exchange it.
 * onCreate inflates the layout, binds views in setLayout, and then startProperties sets up the
 * toolbar and button labels. startProperties calls doRequest only when a connection is available.
 * doRequest fills the screen from the first offer returned and builds purchaseModel from that
 * offer, the stored city info and the logged-in user. Both exchange buttons send purchaseModel
 * through doRequestPurchase, which on success opens PurchaseActivity; until doRequest has built
 * the model, those buttons do nothing.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.changeZmoney.CardViewChangesItem;
import br.com.lorbelor.changeZmoney.OfferFragment;
import br.com.lorbelor.changeZmoney.PurchaseModel;
import br.com.lorbelor.changeZmoney.PurchaseResponse;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class OfferDetailActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ProgressBar progress;
    private SessionManager session;
    /**
     * First entry of the offer response, null until doRequest succeeds. The map button and the
     * purchase success handler read it.
     */
    private CardViewChangesItem.Datum cardViewListItem;

    public TextView txtNameOne, txtDetail, txtValidate, txtPromoDesc, txtPrice, txtNewPrice, txtZmoney;
    public ImageView imgLorbelor, bgheader;
    public RelativeLayout layoutPromo;
    public Button btnDetails, btnCode;
    private Button btn_change;
    private TextView txt_title_rules, txt_rules_detail, txt_title_about, txt_about_detail;
    /**
     * Held so the notification badge can be cleared when that menu item is chosen.
     */
    private Menu menu;

    /**
     * Null until doRequest's success path runs. The exchange buttons skip the request while it is
     * null.
     */
    private PurchaseModel purchaseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before setLayout because findViewById only finds views after
        // setContentView.
        setContentView(R.layout.activity_offer_detail);
        setLayout();
        startProperties();
        defineListeners();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_all, menu);
        this.menu = menu;
        MenuUtil.updateNotification(menu, getApplicationContext(), 0);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The notification item clears its badge and opens NotificationActivity. Any other
            // item is passed to the superclass.
            case R.id.action_notification:
                MenuUtil.disableNotification(menu, getApplicationContext(), 0);
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLayout() {
        toolbar             = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar   = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);

        txtNameOne          = (TextView) findViewById(R.id.txt_name_one);
        txtDetail           = (TextView) findViewById(R.id.txt_detail);
        txtValidate         = (TextView) findViewById(R.id.txt_validate);
        layoutPromo         = (RelativeLayout) findViewById(R.id.layout_promo);
        txtPromoDesc        = (TextView) findViewById(R.id.txt_promo_desc);
        txtPrice            = (TextView) findViewById(R.id.txt_price);
        txtNewPrice         = (TextView) findViewById(R.id.txt_new_price);
        txtZmoney           = (TextView) findViewById(R.id.txt_zmoney);
        imgLorbelor            = (ImageView) findViewById(R.id.img_lorbelor);
        bgheader            = (ImageView) findViewById(R.id.bgheader);
        btnCode             = (Button) findViewById(R.id.btn_code);
        btnDetails          = (Button) findViewById(R.id.btn_details);
        progress            = (ProgressBar) findViewById(R.id.progress);

        txt_title_rules = (TextView) findViewById(R.id.txt_title_rules);
        txt_rules_detail = (TextView) findViewById(R.id.txt_rules_detail);
        txt_title_about = (TextView) findViewById(R.id.txt_title_about);
        txt_about_detail = (TextView) findViewById(R.id.txt_about_detail);
        btn_change = (Button) findViewById(R.id.btn_change);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        collapsingToolbar.setTitle(" ");

        session = new SessionManager(getApplicationContext());
        btnCode.setVisibility(View.VISIBLE);
        btnCode.setText("TROCAR");
        btnDetails.setText("VER NO MAPA");
        btnDetails.setTextColor(ContextCompat.getColor(this, R.color.darker_gray));
        // When offline no request is made, so the views keep the layout defaults and purchaseModel
        // stays null.
        if(ConnectionChecker.checkConnection(this)){
            doRequest();
        }
    }

    @Override
    public void defineListeners() {
        // btnCode and btn_change have the same handler. Each sends the current purchaseModel once
        // the connection check passes.
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ConnectionChecker.checkConnection(OfferDetailActivity.this)){
                    if(purchaseModel != null){
                        doRequestPurchase(purchaseModel);
                    }
                }
            }
        });
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ConnectionChecker.checkConnection(OfferDetailActivity.this)){
                    if(purchaseModel != null){
                        doRequestPurchase(purchaseModel);
                    }
                }
            }
        });
        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when the offer, its establishment and its address are all
                // present; otherwise the tap is ignored.
                if(cardViewListItem != null && cardViewListItem.getEstablishment() != null && cardViewListItem.getEstablishment().getAddressDTO() != null){
                    Intent intent = new Intent(OfferDetailActivity.this,MapPopUpActivity.class);
                    intent.putExtra("LAT",cardViewListItem.getEstablishment().getAddressDTO().getLatitude());
                    intent.putExtra("LNG",cardViewListItem.getEstablishment().getAddressDTO().getLongitude());
                    startActivity(intent);
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Sends the purchase with the session token and shows the progress bar until a callback hides
     * it.
     */
    public void doRequestPurchase(PurchaseModel purchase){
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<PurchaseResponse> call = apiService.purchase(purchase,session.getString("TOKEN"));
        call.enqueue(new Callback<PurchaseResponse>() {

            @Override
            public void onResponse(final Response<PurchaseResponse> response, Retrofit retrofit) {
                try{
                    progress.setVisibility(View.GONE);
                    if(response.isSuccess()){
                        // cardViewListItem is assigned before purchaseModel is built, and this
                        // request needs a non-null purchaseModel, so the offer is present here.
                        Intent intent = new Intent(OfferDetailActivity.this, PurchaseActivity.class);
                        intent.putExtra("CODE",response.body().getData().getCodeSecurity());
                        intent.putExtra("NAME",cardViewListItem.getDescription());
                        intent.putExtra("VAL",cardViewListItem.getValidate());

                        if(cardViewListItem.getEstablishment() != null){
                            // The "ADDRESS" extra carries the establishment name, or "-" when the
                            // offer has no establishment.
                            intent.putExtra("ADDRESS",cardViewListItem.getEstablishment().getName());
                        }else{
                            intent.putExtra("ADDRESS","-");
                        }

                        startActivity(intent);

                    }else{
                        //process unsuccess response
                        switch (response.code()){
                            // A 400 shows the message from error.errorChanges and a 401 goes to
                            // ExpiredConnection. Any other failure uses error.errorMessage on the
                            // error body.
                            case 400:
                                Snackbar.make(OfferDetailActivity.this,error.errorChanges(response.errorBody().string()));
                                break;
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(),OfferDetailActivity.this);
                                break;
                            default:
                                Snackbar.make(OfferDetailActivity.this,error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                }catch (Exception e){
                    // Hides the progress bar again, because the exception may come before or after
                    // the first hide. It then shows the generic connection failure text.
                    progress.setVisibility(View.GONE);
                    Log.e("TESTE","5");
                    Log.e("ERROR",e.getMessage());
                    Snackbar.make(OfferDetailActivity.this, getString(R.string.connection_fail));

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure hides the progress bar and shows the connection failure.
                try{
                    Log.e("TESTE","6"+t.getMessage());

                    progress.setVisibility(View.GONE);
                    Snackbar.make(OfferDetailActivity.this, getString(R.string.connection_fail));
                }catch (Exception e){
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void doRequest() {

        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The offer id comes from the "ID" extra and is 0 when the extra is absent.
        Call<CardViewChangesItem> call = apiService.getOffersByID(getIntent().getIntExtra("ID",0), session.getString("TOKEN"));
        call.enqueue(new Callback<CardViewChangesItem>() {

            @Override
            public void onResponse(final Response<CardViewChangesItem> response, Retrofit retrofit) {
                try{
                    progress.setVisibility(View.GONE);
                    if(response.isSuccess()){
                        // A null or empty data list leaves the screen unchanged and shows no
                        // message.
                        if(response.body().getData() != null && response.body().getData().isEmpty() == false) {

                            // Prices are shown with three decimals. For example, "12.5" becomes
                            // 12.500, and the decimal separator follows the default locale.
                            DecimalFormat df = new DecimalFormat("#0.000");

                            // Only the first returned offer is used. Any further entries are
                            // ignored.
                            cardViewListItem = response.body().getData().get(0);
                            txtNameOne.setText(cardViewListItem.getDescription());

                            if(cardViewListItem.getEstablishment() != null && cardViewListItem.getEstablishment().getAddressDTO() != null){

                                CardViewChangesItem.AddressDTO address = cardViewListItem.getEstablishment().getAddressDTO();

                                // The parts join as name - street, number, neighborhood. For
                                // example, "Loja", "Rua A", "10" and "Centro" give "Loja - Rua A,
                                // 10, Centro". An empty street with number 10 gives "Loja - , 10".
                                String neighborhood = "";
                                if(address.getNeighborhood() != null && address.getNeighborhood().isEmpty() == false){
                                    neighborhood = ", " + address.getNeighborhood();
                                }
                                String streetName = "";
                                if(address.getStreetName() != null && address.getStreetName().isEmpty() == false){
                                    streetName = ""+ address.getStreetName();
                                }

                                String number = "";
                                if(address.getNumber() != null && address.getNumber().isEmpty() == false){
                                    number = ", "+ address.getNumber();
                                }

                                // The about title is "SOBRE " followed by the establishment name
                                // in upper case.
                                String about_txt = "SOBRE " + cardViewListItem.getEstablishment().getName().toUpperCase();

                                txt_title_about.setText(about_txt);

                                String addressTotal = cardViewListItem.getEstablishment().getName() + " - "  + streetName+ number + neighborhood;
                                txtDetail.setText(addressTotal);
                            }

                            txt_rules_detail.setText(cardViewListItem.getRule());
                            txt_about_detail.setText(cardViewListItem.getAbout());

                            // Picasso loads the offer image into the header and shows the
                            // background drawable if loading fails.
                            Picasso.with(OfferDetailActivity.this).load(cardViewListItem.getImage()).error(R.drawable.background).into(bgheader);

                            // Only the first product's prices are used. This check covers an empty
                            // list and a null entry.
                            if(cardViewListItem.getEstablishmentProducts().isEmpty() == false && cardViewListItem.getEstablishmentProducts().get(0) != null){

                                String discountValue = cardViewListItem.getEstablishmentProducts().get(0).getRealValueWithDiscount();
                                String value = cardViewListItem.getEstablishmentProducts().get(0).getRealValue();

                                // A value that Double.valueOf can't parse throws and is swallowed.
                                // Any text not yet set keeps its previous content.
                                try {
                                    txtNewPrice.setText(discountValue != null && discountValue.isEmpty() == false ? df.format(Double.valueOf(discountValue)) : "0,00");
                                    txtPrice.setText(value != null && value.isEmpty() == false ? df.format(Double.valueOf(value)) : "0,00");
                                } catch (Exception e){
                                    e.getMessage();
                                }

                            } else {
                                // With no usable first product, both prices show the literal
                                // "0,00".
                                txtNewPrice.setText("0,00");
                                txtPrice.setText("0,00");
                            }

                            // purchaseModel is assigned before its fields are filled. An exception
                            // in a later step therefore leaves it non-null, holding only the
                            // fields set so far.
                            try {
                                purchaseModel = new PurchaseModel();
                                purchaseModel.setSaleID(cardViewListItem.getId());
                                purchaseModel.setName(cardViewListItem.getDescription());
                                if(cardViewListItem.getEstablishment() != null){
                                    purchaseModel.setEstablishmentID(cardViewListItem.getEstablishment().getId());
                                } else {
                                    // An offer without an establishment is sent with establishment
                                    // id 0.
                                    purchaseModel.setEstablishmentID(0);
                                }

                                try{
                                    // City info is read from the "BENEFITS_" session key. A
                                    // missing object or any other exception gives city id 0.
                                    OfferFragment.CityInfo cityInfo = (OfferFragment.CityInfo) session.getObject("BENEFITS_", OfferFragment.CityInfo.class);
                                    purchaseModel.setCityID(cityInfo.getCityID());
                                }catch (Exception e){
                                    purchaseModel.setCityID(0);
                                    e.getMessage();
                                }



                                // The person id comes from the user object stored under "USER".
                                AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                                purchaseModel.setPersonID(authenticationModel.getData().getId());

                                try{
                                    // getValidate is read as epoch milliseconds. The time fields
                                    // use UTC, matching the literal ".000Z" text. For example,
                                    // "0" formats as "1970-01-01T00:00:00.000Z".
                                    long dateValue = Long.valueOf(cardViewListItem.getValidate());

                                    Date datef = new Date(dateValue);

                                    SimpleDateFormat sdfro = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
                                    sdfro.setTimeZone(TimeZone.getTimeZone("UTC"));

                                    String dateFinal = sdfro.format(datef);

                                    purchaseModel.setDateExpired(dateFinal);
                                }catch (Exception e){
                                    // When getValidate is null or not a whole number, the expiry
                                    // becomes a fixed timestamp literal.
                                    purchaseModel.setDateExpired("2017-01-03T12:22:58.129Z");
                                    e.getMessage();
                                }
                                try{
                                    // An empty product list throws from get(0) and is caught
                                    // below, which sets both prices to "0.00". A null price field
                                    // is also sent as "0.00". These fallbacks use a dot, unlike
                                    // the "0,00" shown on screen.
                                    if(cardViewListItem.getEstablishmentProducts().get(0) != null){
                                        purchaseModel.setPriceOriginal(cardViewListItem.getEstablishmentProducts().get(0).getRealValue() != null ? cardViewListItem.getEstablishmentProducts().get(0).getRealValue() : "0.00");
                                        purchaseModel.setPriceNew(cardViewListItem.getEstablishmentProducts().get(0).getRealValueWithDiscount() != null ? cardViewListItem.getEstablishmentProducts().get(0).getRealValueWithDiscount() : "0.00");
                                    } else {
                                        purchaseModel.setPriceOriginal("0.00");
                                        purchaseModel.setPriceNew("0.00");
                                    }
                                }catch (Exception e){
                                    purchaseModel.setPriceOriginal("0.00");
                                    purchaseModel.setPriceNew("0.00");
                                    e.getMessage();
                                }


                                // The purchase is always sent as not a promotion, with the fixed
                                // promotion code text.
                                purchaseModel.setPromotion(false);
                                purchaseModel.setPromotionCode("string");
                            }catch (Exception e){
                                e.getMessage();
                            }

                        }
                    }else{
                        //process unsuccess response
                        switch (response.code()){
                            // A 401 hands the error body to ExpiredConnection. Any other failure
                            // code shows the parsed error message.
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(),OfferDetailActivity.this);
                                break;
                            default:
                                Snackbar.make(OfferDetailActivity.this,error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                }catch (Exception e){
                    // Any exception while filling the screen hides the progress bar and shows the
                    // generic connection failure text.
                    progress.setVisibility(View.GONE);
                    Log.e("TESTE","5");
                    Log.e("ERROR",e.getMessage());
                    Snackbar.make(OfferDetailActivity.this, getString(R.string.connection_fail));

                }
            }

            // Unlike the purchase request, a transport failure here only hides the progress bar
            // and shows no message.
            @Override
            public void onFailure(Throwable t) {
                try{
                    Log.e("TESTE","6"+t.getMessage());

                    progress.setVisibility(View.GONE);
                }catch (Exception e){
                    e.getMessage();
                }
            }
        });
    }


}
