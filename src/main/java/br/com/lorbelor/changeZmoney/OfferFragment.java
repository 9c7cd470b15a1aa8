/*
 * Shows offers for one city in a list, after the user picks that city once and it is kept in the
 * session under "BENEFITS_". startProperties either reuses the saved CityInfo and loads offers
 * right away, or shows the state/city pickers and asks the server for the user's own city to
 * prefill them. The pickers, the OK button and the filter screen all change the shared fields
 * cityInfo, category, categoryID and isSort, then call doRequest. doRequest refetches, clears and
 * refills items, and optionally sorts it by lowest price. onActivityResult tells the three
 * launched screens apart by result code, so each one must return 5, 6 or 7.
 */
package br.com.lorbelor.changeZmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.FilterBenefitsActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.SimpleListActivity;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.PeopleCity;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Fragmento de exibição das ofertas.
 */
public class OfferFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {


   /* Interface */
    private View view;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView txtOfferBy;
    private TextView txtNothing;
    /**
     * Shown while a city is in use; it swaps visibility with cardConfiguration below, so at any
     * time one of the two is shown.
     */
    private LinearLayout cardDescription;
    /**
     * Holds the state and city buttons and the OK button; shown until a city is confirmed.
     */
    private LinearLayout cardConfiguration;
    private Button btnState;
    private Button btnCity;
    private Button btnOk;
    private Button btnUnsderstand;
    private CardView cardView;
    private ImageView imgChange;
    /* Fim - Interface */

    private Menu menu;

    private final String seeInfo = "SEE";
    private int maxResuts = 20;

    /* Recycle view */
    private CardViewChangesItem cardViewListItem;
    /**
     * The list given to the adapter; doRequest clears and refills it, and onActivityResult sorts
     * it in place.
     */
    private ArrayList<CardViewChangesItem.Datum> items;
    /* Fim - Recycle view */

    /* Lowest price first: the prices are compared as numbers, so "9.90" comes before "18.00" */
    private final Comparator<CardViewChangesItem.Datum> lowestPrice = new Comparator<CardViewChangesItem.Datum>() {
        public int compare(CardViewChangesItem.Datum emp1, CardViewChangesItem.Datum emp2) {
            // Uses only the first product of each entry; doRequest drops entries with no products
            // and turns a null or empty price into "0.00", so get(0) and parseDouble succeed for
            // listed items.
            return Double.compare(Double.parseDouble(emp1.getEstablishmentProducts().get(0).getRealValueWithDiscount()),
                    Double.parseDouble(emp2.getEstablishmentProducts().get(0).getRealValueWithDiscount()));
        }
    };

    /* Entidade de cidade */
    public class CityInfo implements Serializable {
        private String state;
        private String city;
        private int cityID;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCityID() {
            return cityID;
        }

        public void setCityID(int cityID) {
            this.cityID = cityID;
        }
    }

    /**
     * Extra key under which the list kind is sent to SimpleListActivity, with the same value as
     * the request code (6 for states, 7 for cities).
     */
    private final String select = "SELECT";
    /**
     * Only case 6 of onActivityResult sets this; while it is empty the city button refuses to open
     * the city list.
     */
    private String state;
    private SessionManager session;
    private CityInfo cityInfo;

    /**
     * Category returned by the filter screen; used for the description text and to set categoryID.
     */
    private CategoryModel.Datum category;

    private Integer categoryID;
    private Integer establishmentID;
    private Integer saleID;

    /**
     * Set once the filter screen returns SORT and never cleared here, so every later reload is
     * sorted too.
     */
    private boolean isSort = false;

    public OfferFragment() {
        state = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When a view from an earlier call still exists, it is first detached from its old parent;
        // the inflate below then replaces it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the old view (or null on the first call) is kept, and setLayout
        // works on it.
        try {
            view = inflater.inflate(R.layout.fragment_offer, container, false);
        } catch (InflateException e) {
            /* Vista já está no fragmento pai */
            e.getMessage();
        }
        // setLayout must run before startProperties and defineListeners, because both use the
        // views it looks up.
        setHasOptionsMenu(true);
        setLayout();
        startProperties();
        defineListeners();
        return view;
    }

    @Override
    public void setLayout() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        btnState = (Button) view.findViewById(R.id.btn_state);
        btnCity = (Button) view.findViewById(R.id.btn_city);
        btnOk = (Button) view.findViewById(R.id.btn_ok);
        txtOfferBy = (TextView) view.findViewById(R.id.txt_offer_by);
        txtNothing = (TextView) view.findViewById(R.id.txt_nothing);
        cardDescription = (LinearLayout) view.findViewById(R.id.card_description);
        cardConfiguration = (LinearLayout) view.findViewById(R.id.card_configuration);
        imgChange = (ImageView) view.findViewById(R.id.img_change);
    }

    @Override
    public void startProperties() {

        // Created before the session lookups below, which depend on it.
        session = new SessionManager(getActivity());
        items = new ArrayList<>();
        imgChange.setVisibility(View.GONE);

        /* Verifica se a informação de cidade foi recuperado */
        if(session.containKey("BENEFITS_")){
            // A stored entry that reads back as null is handled like a missing one: the pickers
            // are shown and the server's city is fetched.
            cityInfo = (CityInfo) session.getObject("BENEFITS_", CityInfo.class);
            /* Configuração foi definida */
            if(cityInfo != null){
                cardConfiguration.setVisibility(View.GONE);
                cardDescription.setVisibility(View.VISIBLE);
                // Html.fromHtml renders the city name in bold and "filtrar" in blue; tapping the
                // whole card reopens the pickers (see defineListeners).
                txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() +"</b> [<font color='#1976d2'>filtrar</font>]"));
                /* Verifica se há conexão com a rede */
                if(ConnectionChecker.checkConnection(getActivity())) {
                    // Only runs when a network connection is found; otherwise the list stays empty
                    // and no message is shown.
                    doRequest();
                }
            }else{ /* Configuração não foi definida */
                cardConfiguration.setVisibility(View.VISIBLE);
                cardDescription.setVisibility(View.GONE);
                // Prefills the pickers with the user's city from the server; the user still has to
                // press OK to save it and load offers.
                doRequestCity();
            }
        /* Informações salvas não foram recuperadas configuração não foi definida */
        }else{
            // Same outcome as a null stored entry, with the steps in a different order.
            doRequestCity();
            cardConfiguration.setVisibility(View.VISIBLE);
            cardDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public void defineListeners() {
        btnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SimpleListActivity.class);
                intent.putExtra(select, 6);
                // The result comes back in onActivityResult, case 6.
                startActivityForResult(intent, 6);
            }
        });

        btnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!state.isEmpty()){
                    Intent intent = new Intent(getActivity(), SimpleListActivity.class);
                    intent.putExtra(select, 7);
                    // Sends the state button's text, which holds either the picked state or the
                    // abbreviation filled in by doRequestCity.
                    intent.putExtra("NAME", btnState.getText().toString());
                    startActivityForResult(intent, 7);
                }else{
                    Snackbar.make(getActivity(), "Por favor, escolha um estado para continuar");
                }

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs a city id other than 0; doRequestCity or case 7 of onActivityResult
                // supplies one.
                if(cityInfo != null && cityInfo.getCityID() != 0) {

                    // Saving here means the next startProperties skips the pickers and loads
                    // offers at once.
                    session.putObject("BENEFITS_", cityInfo);
                    cardConfiguration.setVisibility(View.GONE);
                    cardDescription.setVisibility(View.VISIBLE);
                    txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() +"</b> [<font color='#1976d2'>filtrar</font>]"));

                    /* Verifica se há conexão com a rede */
                    if(ConnectionChecker.checkConnection(getActivity())) {
                        doRequest();
                    }
                }
            }
        });

        cardDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reopens the pickers but leaves cityInfo and the session entry unchanged, so OK
                // can be pressed again with the same city.
                cardConfiguration.setVisibility(View.VISIBLE);
                cardDescription.setVisibility(View.GONE);
            }
        });

        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * Needs cityInfo to be non-null, because its city id is sent; the category filter and the
     * session token come from fields. Each response clears items before refilling it, so a reload
     * never leaves duplicates.
     */
    @Override
    public void doRequest() {

        /* Inicia a barra de progresso */
        progressBar.setVisibility(View.VISIBLE);

        /* Interceptador de Log para o retrofit */
        retrofit.client().interceptors().add(new LoggingInterceptor());

        /* Requisição de ofertas */
        Call<CardViewChangesItem> call = apiService.getOffers(establishmentID, saleID, categoryID, cityInfo.getCityID(), session.getString("TOKEN"));

        /* Callback assíncrona da resquição */
        call.enqueue(new Callback<CardViewChangesItem>() {

            @Override
            public void onResponse(Response<CardViewChangesItem> response, Retrofit retrofit) {

                // Any exception while handling the response, such as a null body or a missing
                // activity, ends here: the progress bar is hidden and the "nothing" text is shown.
                try {

                    /* Limpa a lista para atualização */
                    items.clear();

                    /* Para o progresso atual */
                    progressBar.setVisibility(View.GONE);

                    /* Se a requisição for bem sucedida */
                    if (response.isSuccess()) {

                        /* Se houver dados para exibir na response da requisição */
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                            // Each entry is normalised and then either kept or dropped.
                            for (CardViewChangesItem.Datum data : response.body().getData()) {

                                // Entries without products are left out, because both the
                                // comparator and the adapter read product 0.
                                if(data.getEstablishmentProducts() != null && !data.getEstablishmentProducts().isEmpty()){
                                    // For example, an empty discounted price becomes "0.00", which
                                    // parseDouble reads as 0.0 and so sorts first.
                                    if(data.getEstablishmentProducts().get(0).getRealValueWithDiscount() == null || data.getEstablishmentProducts().get(0).getRealValueWithDiscount().isEmpty()){
                                        data.getEstablishmentProducts().get(0).setRealValueWithDiscount("0.00");
                                    }

                                    if(data.getEstablishmentProducts().get(0).getRealValue() == null || data.getEstablishmentProducts().get(0).getRealValue().isEmpty()){
                                        data.getEstablishmentProducts().get(0).setRealValue("0.00");
                                    }

                                    items.add(data);
                                }
                            }

                            // Hidden whenever the server sent any entries, counted before products
                            // were checked.
                            txtNothing.setVisibility(View.GONE);

                            /* Requisição efetuada sem dados na response */
                        } else {
                            txtNothing.setVisibility(View.VISIBLE);
                        }

                        /* Organiza a lista por menor preço */
                        if(isSort){
                            // It uses the isSort flag set by the filter screen, so a reload
                            // keeps the chosen order.
                            Collections.sort(items, lowestPrice);

                            if (category != null) {
                                // Sets the text for a sorted list; the category block below then
                                // writes the final text.
                                txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() + "</b> [<font color='#1976d2'>filtrar</font>], da categoria <b>"
                                        + category.getDescription() + "</b> ordenado por <b>menor preço</b>."));
                            }else{
                                txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() + "</b> [<font color='#1976d2'>filtrar</font>], ordenado por <b>menor preço</b>."));
                            }

                        }

                        /* Atualiza a descrição com a categoria */
                        if (category != null) {
                            // With both category and sorting set, this writes the same text as the
                            // branch above; without sorting, only the category is added.
                            if (isSort) {
                                txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() + "</b> [<font color='#1976d2'>filtrar</font>], da categoria <b>"
                                        + category.getDescription()  + "</b> ordenado por <b>menor preço</b>."));
                            } else {
                                txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() + "</b> [<font color='#1976d2'>filtrar</font>], da categoria <b>"
                                        + category.getDescription() + "."));
                            }
                        }

                        /* Verifica se possui mensagem de erro */
                    } else {
                        /* Verifica o tipo de erro */
                        switch (response.code()) {
                            /* Sessão expirada */
                            case 401:
                                // A 401 passes the error body to ExpiredConnection to handle the
                                // expired session.
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;

                            /* Qualquer outro tipo de erro trata como normal */
                            default:
                                // Any other status shows the message taken from the error body
                                // through the shared error helper.
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                    // A new adapter and layout manager are set on every response; on an error,
                    // items was already cleared, so the list shows empty.
                    recyclerView.setAdapter(new CardviewChangesAdapter(items));
                    // Uses the application context instead of the activity.
                    LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(llm);

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    txtNothing.setVisibility(View.VISIBLE);
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                try {
                    txtNothing.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Log.e("ERROR", t.getMessage());

                } catch (Exception e) {
                    e.getMessage();
                    Log.e("ERROR", e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the user's city to prefill the pickers and cityInfo; unlike the OK button, it
     * neither saves to the session nor loads offers.
     */
    public void doRequestCity() {

        /* Inicia a barra de progresso */
        progressBar.setVisibility(View.VISIBLE);

        /* Interceptador de Log para o retrofit */
        retrofit.client().interceptors().add(new LoggingInterceptor());

        /* Requisição da cidade do usuário */
        Call<PeopleCity> call = apiService.getCity(session.getString("TOKEN"));

        /* Callback assíncrona da resquição */
        call.enqueue(new Callback<PeopleCity>() {

            @Override
            public void onResponse(Response<PeopleCity> response, Retrofit retrofit) {

                try {

                    /* Para o progresso atual */
                    progressBar.setVisibility(View.GONE);

                    /* Se a requisição for bem sucedida */
                    if (response.isSuccess()) {

                        // A body or data of null throws below and is caught, which shows the
                        // connection-fail message.
                        PeopleCity peopleCity = response.body();

                        // Keeps an existing cityInfo, so a state picked before the response
                        // arrives is overwritten by the server's state.
                        if(cityInfo == null){
                            cityInfo = new CityInfo();
                        }

                        cityInfo.setState(peopleCity.getData().getState().getAbbreviation());
                        btnState.setText(peopleCity.getData().getState().getAbbreviation());
                        btnCity.setText(peopleCity.getData().getName());
                        btnState.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_lime_dark));
                        btnCity.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_lime_dark));
                        cityInfo.setCity(peopleCity.getData().getName());
                        // With this id set, the OK button check passes without opening the
                        // pickers.
                        cityInfo.setCityID(peopleCity.getData().getId());

                        /* Verifica se possui mensagem de erro */
                    } else {
                        /* Verifica o tipo de erro */
                        switch (response.code()) {
                            /* Sessão expirada */
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;

                            /* Qualquer outro tipo de erro trata como normal */
                            default:
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    // Nested try because getString needs the fragment attached to a context; if it
                    // is detached, the second error is ignored.
                    try {
                        Snackbar.make(getActivity(), getString(R.string.connection_fail));
                    } catch (Exception e2) {
                        e2.getMessage();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only the progress bar is reset; the pickers stay as they were.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {


        // The switch is on resultCode rather than requestCode, so the value each launched screen
        // returns decides the branch.
        switch (resultCode){
            /* Filtro de benefícios foi definido */
            case 5:

                // Sorts the list already shown, without a new request; for example, prices
                // "18.00", "9.90" and "25.00" become 9.90, 18.00, 25.00.
                if(data != null && data.hasExtra("SORT")){


                    Collections.sort(items, lowestPrice);

                    isSort = true;

                    // A new adapter is set over the same items list.
                    recyclerView.setAdapter(new CardviewChangesAdapter(items));
                    recyclerView.getAdapter().notifyDataSetChanged();

                    // With no city chosen yet there is no description to update.
                    if (cityInfo != null && category != null) {
                        txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() + "</b> [<font color='#1976d2'>filtrar</font>], da categoria <b>"
                                + category.getDescription() + "</b> ordenado por <b>menor preço</b>."));
                    }else if (cityInfo != null) {
                        txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() + "</b> [<font color='#1976d2'>filtrar</font>], ordenado por <b>menor preço</b>."));
                    }
                }


                // Choosing a category refetches once a city is known. If sorting was set in the
                // same result, the new list is sorted again through isSort.
                if(data != null && data.hasExtra("FILTER")){
                    /* Carrega o serializable de categoria */
                    category = (CategoryModel.Datum) data.getSerializableExtra("FILTER");

                    /* Verifica se a categoria não está nula */
                    if(category != null){
                        /* Define as informações */
                        categoryID = category.getId();
                    }
                    // With no city yet, the category waits for the city's OK button.
                    if (cityInfo != null) {
                        // doRequest replaces items with offers for the new categoryID, sorted
                        // again when isSort is true.
                        doRequest();
                    }
                }


                break;

            /* Estado foi selecionado */
            case 6:

                if(data != null && data.hasExtra("STATE")){

                    // Stored in the field too, so the city button then opens the city list.
                    state = data.getStringExtra("STATE");
                    btnState.setText(data.getStringExtra("STATE"));
                    btnState.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_lime_dark));

                    if(cityInfo == null){
                        // A CityInfo made here holds only the state, with cityID 0, so the OK
                        // button still refuses until a city is picked.
                        cityInfo = new CityInfo();
                    }

                    cityInfo.setState(state);

                }

                break;

            /* Cidade foi selecionada */
            case 7:

                // Expects cityInfo to have been created already, by case 6 or by doRequestCity; a
                // missing CITYID extra becomes 0.
                if(data != null && data.hasExtra("CITY")){
                    btnCity.setText(data.getStringExtra("CITY"));
                    Log.e("TESTE", ">> " + data.getIntExtra("CITYID", 0));
                    btnCity.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_lime_dark));

                    cityInfo.setCity(data.getStringExtra("CITY"));
                    cityInfo.setCityID(data.getIntExtra("CITYID", 0));

                    /* Salva as informações de configurações para a sessão */
                    session.putObject("BENEFITS_", cityInfo);

                    // Hides the pickers in the same step as saving, with no need to press OK.
                    cardConfiguration.setVisibility(View.GONE);
                    cardDescription.setVisibility(View.VISIBLE);

                    txtOfferBy.setText(Html.fromHtml("Exibindo ofertas em <b>" + cityInfo.getCity() +"</b> [<font color='#1976d2'>filtrar</font>]"));

                    /* Verifica se há conexão com a rede */
                    if(ConnectionChecker.checkConnection(getActivity())) {
                        // Loads offers for the new city, keeping any chosen category and sort.
                        doRequest();
                    }

                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_feed, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so onOptionsItemSelected can pass the same menu to MenuUtil later.
        this.menu = menu;
        MenuUtil.updateNotification(menu, getActivity(), 1);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_filter:
                Intent intentfilter = new Intent(getActivity(), FilterBenefitsActivity.class);
                // Request code 5; the filter screen must also return result code 5 for
                // onActivityResult to apply SORT or FILTER.
                startActivityForResult(intentfilter, 5);
                break;

            case R.id.action_notification:
                // Passes the menu stored in onCreateOptionsMenu before opening the notification
                // screen.
                MenuUtil.disableNotification(menu, getActivity(), 1);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            default:
                // Items not handled here are passed on to the superclass, and its answer is
                // returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
