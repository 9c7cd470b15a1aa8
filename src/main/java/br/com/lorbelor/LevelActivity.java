/*
 * Fetches the list of levels with the session token and fills fixed layout sections, one per level
 * id from 1 to 4. Levels 1 and 2 show their first class in one section. Level 3 also shows its
 * second class in level_3_2. Level 4 splits its classes into two pagers: the first three classes
 * and then the rest, with each page a LevelFragment that receives its class under "LEVEL". A
 * section is made visible only when its level has at least one class. Any level id outside 1 to 4
 * is added to items but not displayed.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.level.LevelFragment;
import br.com.lorbelor.level.LevelModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LevelActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {
    private Toolbar toolbar;
    private SessionManager session;

    private ProgressBar progress;
    /**
     * Collects every level from the response, in the order received.
     */
    private ArrayList<LevelModel.Datum> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void startProperties() {
        // The application context is used for the session.
        session = new SessionManager(getApplicationContext());

        setSupportActionBar(toolbar);
        // Title and back arrow are set only when an action bar exists after setSupportActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Níveis");
        }

        items = new ArrayList<>();

        // When offline, no request is made and no section is shown.
        if (ConnectionChecker.checkConnection(this)){
            doRequest();
        }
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

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        final Call<LevelModel> call = apiService.getLevels(session.getString("TOKEN"));
        call.enqueue(new Callback<LevelModel>() {
            @Override
            public void onResponse(Response<LevelModel> response, Retrofit retrofit) {
                try {
                    // The progress bar is hidden before parsing so an exception in the loop still
                    // leaves it hidden.
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        LevelModel level = response.body();

                        // A null or empty level list shows nothing and no message.
                        if (level.getData() != null && !level.getData().isEmpty()) {
                            for (LevelModel.Datum data : level.getData()) {
                                items.add(data);

                                // The level id picks the section; ids without a case here are
                                // stored but not displayed.
                                switch (data.getId()){
                                    case 1:
                                        setLevel(data);
                                        break;
                                    case 2:
                                        setLevel2(data);
                                        break;
                                    case 3:
                                        setLevel3(data);
                                        break;
                                    case 4:
                                        setLevel4(data);
                                        break;
                                }
                            }
                        }
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), LevelActivity.this);
                                break;
                            default:
                                Snackbar.make(LevelActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception erro) {
                    Log.e("ERROR", erro.getMessage());
                    Snackbar.make(LevelActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(LevelActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * Fills level_1 from the first class only: the screen image is loaded with Picasso
     * (ic_photo_standart on error), the name goes to txt_level, and the level type name goes to
     * txt_description. The title is built as "Nível " plus the id, so id 1 gives "Nível 1".
     * Exceptions are caught and discarded, so one broken level does not stop the loop in
     * onResponse from filling the others.
     */
    public void setLevel(LevelModel.Datum data) {
        try {
            if (data != null && data.getLevelClasses() != null && !data.getLevelClasses().isEmpty()) {
                LinearLayout level_1 = (LinearLayout) findViewById(R.id.level_1);
                if (level_1 != null) {
                    level_1.setVisibility(View.VISIBLE);

                    TextView txt_title = (TextView) level_1.findViewById(R.id.txt_title);
                    txt_title.setVisibility(View.VISIBLE);

                    // The title uses the level id, not the section index.
                    String txt = "Nível " + data.getId();
                    txt_title.setText(txt);

                    TextView txtLevel = (TextView) level_1.findViewById(R.id.txt_level);
                    TextView txtDescription = (TextView) level_1.findViewById(R.id.txt_description);
                    ImageView imgLevel = (ImageView) level_1.findViewById(R.id.img_level);

                    // If the inner block fails, the section stays visible with its title but may
                    // be missing its image or texts.
                    try {
                        Picasso.with(getApplicationContext())
                                .load(data.getLevelClasses().get(0).getScreen())
                                .error(R.drawable.ic_photo_standart)
                                .into(imgLevel);

                        txtLevel.setText(data.getLevelClasses().get(0).getName());
                        txtDescription.setText(data.getLevelClasses().get(0).getLevelType().getName());
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        } catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Same filling as setLevel, but for the level_2 section; the local named level_1 holds that
     * section.
     */
    public void setLevel2(LevelModel.Datum data) {
        try {
            if (data != null && data.getLevelClasses() != null && !data.getLevelClasses().isEmpty()) {
                LinearLayout level_1 = (LinearLayout) findViewById(R.id.level_2);
                if (level_1 != null) {
                    level_1.setVisibility(View.VISIBLE);

                    TextView txt_title = (TextView) level_1.findViewById(R.id.txt_title);
                    txt_title.setVisibility(View.VISIBLE);

                    String txt = "Nível " + data.getId();
                    txt_title.setText(txt);

                    TextView txtLevel = (TextView) level_1.findViewById(R.id.txt_level);
                    TextView txtDescription = (TextView) level_1.findViewById(R.id.txt_description);
                    ImageView imgLevel = (ImageView) level_1.findViewById(R.id.img_level);

                    try {
                        Picasso.with(getApplicationContext())
                                .load(data.getLevelClasses().get(0).getScreen())
                                .error(R.drawable.ic_photo_standart)
                                .into(imgLevel);

                        txtLevel.setText(data.getLevelClasses().get(0).getName());
                        txtDescription.setText(data.getLevelClasses().get(0).getLevelType().getName());
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        } catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Fills level_3 from the first class. If the level has a second class, it also fills
     * level_3_2; a third or later class is not displayed.
     */
    public void setLevel3(LevelModel.Datum data) {
        try {
            if (data != null && data.getLevelClasses() != null && !data.getLevelClasses().isEmpty()) {
                LinearLayout level_1 = (LinearLayout) findViewById(R.id.level_3);
                if (level_1 != null) {
                    level_1.setVisibility(View.VISIBLE);

                    TextView txt_title = (TextView) level_1.findViewById(R.id.txt_title);
                    txt_title.setVisibility(View.VISIBLE);

                    String txt = "Nível " + data.getId();
                    txt_title.setText(txt);

                    TextView txtLevel = (TextView) level_1.findViewById(R.id.txt_level);
                    TextView txtDescription = (TextView) level_1.findViewById(R.id.txt_description);
                    ImageView imgLevel = (ImageView) level_1.findViewById(R.id.img_level);

                    try {
                        Picasso.with(getApplicationContext())
                                .load(data.getLevelClasses().get(0).getScreen())
                                .error(R.drawable.ic_photo_standart)
                                .into(imgLevel);

                        txtLevel.setText(data.getLevelClasses().get(0).getName());
                        txtDescription.setText(data.getLevelClasses().get(0).getLevelType().getName());
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                // This runs even when level_3 is not found in the layout, so level_3_2 can still
                // be filled.
                if (data.getLevelClasses().size() > 1) {
                    LinearLayout level_2 = (LinearLayout) findViewById(R.id.level_3_2);
                    if (level_2 != null) {
                        level_2.setVisibility(View.VISIBLE);

                        TextView txtLevel = (TextView) level_2.findViewById(R.id.txt_level);
                        TextView txtDescription = (TextView) level_2.findViewById(R.id.txt_description);
                        ImageView imgLevel = (ImageView) level_2.findViewById(R.id.img_level);

                        try {
                            Picasso.with(getApplicationContext())
                                    .load(data.getLevelClasses().get(1).getScreen())
                                    .error(R.drawable.ic_photo_standart)
                                    .into(imgLevel);

                            txtLevel.setText(data.getLevelClasses().get(1).getName());
                            txtDescription.setText(data.getLevelClasses().get(1).getLevelType().getName());
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            }
        } catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Divides the classes by index: 0 to 2 go to data1 and the rest go to data2. For example, 5
     * classes give a three-page pager and a two-page pager_2. With 3 or fewer classes, pager_2 and
     * its indicator are left untouched.
     */
    public void setLevel4(LevelModel.Datum data) {
        try {
            if (data != null && data.getLevelClasses() != null && !data.getLevelClasses().isEmpty()) {
                LinearLayout level_1 = (LinearLayout) findViewById(R.id.level_4);
                if (level_1 != null) {
                    level_1.setVisibility(View.VISIBLE);

                    TextView txt_title = (TextView) level_1.findViewById(R.id.txt_title);
                    txt_title.setVisibility(View.VISIBLE);

                    String txt = "Nível " + data.getId();
                    txt_title.setText(txt);

                    List<LevelModel.LevelClass> data1 = new ArrayList<>();
                    List<LevelModel.LevelClass> data2 = new ArrayList<>();

                    for (int i = 0; i < data.getLevelClasses().size(); i++) {
                        if (i < 3) {
                            data1.add(data.getLevelClasses().get(i));
                        } else {
                            data2.add(data.getLevelClasses().get(i));
                        }
                    }

                    Log.e("DATA", data1.toString());

                    ViewPager mViewPager = (ViewPager) level_1.findViewById(R.id.pager);
                    // Both pagers build their adapters with the activity's support fragment
                    // manager.
                    mViewPager.setAdapter(new SamplePagerAdapter(getSupportFragmentManager(), data1));

                    ExtensiblePageIndicator extensiblePageIndicator = (ExtensiblePageIndicator) level_1.findViewById(R.id.flexibleIndicator);
                    // The indicator is bound after the adapter is set, so it sees the final page
                    // count.
                    extensiblePageIndicator.initViewPager(mViewPager);

                    // The second pager is filled only when the level has more than three classes.
                    if (!data2.isEmpty()) {
                        ViewPager mViewPager2 = (ViewPager) level_1.findViewById(R.id.pager_2);
                        mViewPager2.setAdapter(new SamplePagerAdapter(getSupportFragmentManager(), data2));

                        ExtensiblePageIndicator extensiblePageIndicator2 = (ExtensiblePageIndicator) level_1.findViewById(R.id.flexibleIndicator2);
                        extensiblePageIndicator2.initViewPager(mViewPager2);
                    }
                }
            }
        } catch (Exception e){
            e.getMessage();
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Builds one LevelFragment per class, and the page count equals the list size. Every branch of
     * getItem builds the fragment the same way; only the logged text differs.
     */
    public class SamplePagerAdapter extends FragmentPagerAdapter {

        private List<LevelModel.LevelClass> data;

        public SamplePagerAdapter(FragmentManager fm, List<LevelModel.LevelClass> data) {
            super(fm);

            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            if (position == 0) {
                Log.e("POS", "0");
                fragment = new LevelFragment();

                // Because getCount equals data.size(), position is always a valid index here. A
                // null class at that position leaves the fragment with no arguments.
                if (!data.isEmpty() && data.get(position) != null) {
                    Bundle bundle = new Bundle();
                    // The class is passed as a Serializable under "LEVEL", which is the key
                    // LevelFragment reads from its arguments.
                    bundle.putSerializable("LEVEL", data.get(position));

                    fragment.setArguments(bundle);
                }
            } else if (position == 1) {
                Log.e("POS", "1");
                fragment = new LevelFragment();

                if (!data.isEmpty() && data.get(position) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LEVEL", data.get(position));

                    fragment.setArguments(bundle);
                }
            } else {
                Log.e("POS", "2");
                fragment = new LevelFragment();

                if (!data.isEmpty() && data.get(position) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LEVEL", data.get(position));

                    fragment.setArguments(bundle);
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Zero classes means an empty pager, and getItem is never called.
            return data.size();
        }
    }
}
