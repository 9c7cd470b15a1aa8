/*
 * Shows the About tab of a profile: a rating summary, up to five medals, the first vehicle, a
 * personal summary and a pager of testimonies. The screen stays empty until a broadcast delivers a
 * ProfileModel and a friend id. The receiver stores both and calls populate, and onResume
 * repopulates from the stored profile. onActivityCreated finds the views, then builds the session
 * and pager, then attaches listeners, and populate and the listeners rely on all three. The
 * testimony list is shared with the inner pager adapter, which reads it whenever the pager asks
 * for pages.
 */
package br.com.lorbelor.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.lorbelor.MedalActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.WriteTestimonialActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ReceiverUtil;
import br.com.lorbelor.util.SessionManager;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three setup hooks of ActivityStartProperties, which onActivityCreated calls in
 * sequence.
 */
public class AboutFragment extends Fragment implements Constants, ActivityStartProperties {

    private View view;
    private TextView txtNote;
    private RatingBar ratingBar;
    private TextView txtEvaluations;
    private ImageView imgMedal_1;
    private ImageView imgMedal_2;
    private ImageView imgMedal_3;
    private ImageView imgMedal_4;
    private ImageView imgMedal_5;
    private ImageView imgColor;
    private TextView txtDescription;
    private TextView txtPlate;
    private TextView txtDescription_1;
    private TextView txtDescription_2;
    private TextView txtDescription_3;
    private TextView txtDescription_4;
    private TextView txtDescription_5;
    private LinearLayout layoutMedals;
    private Button btnTestimony;
    private TextView txtAbout;
    private ViewPager mViewPager;
    private TextView txtColor;
    private ProgressBar progress;
    /**
     * Stays -1 until a broadcast supplies an id; it is passed as PEOPLEID to the testimonial
     * screen.
     */
    private int friendID = -1;
    /**
     * Null until the first broadcast arrives; the click handlers and onResume skip their work
     * while it is null.
     */
    private ProfileModel profile;
    /**
     * Replaced by the profile's list in populate; SamplePagerAdapter reads this field, not a copy,
     * so it must hold the new list before a new adapter is attached.
     */
    private List<ProfileModel.Testimony> testimonies;
    private SessionManager session;

    public AboutFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call the earlier view is detached from its old parent before a fresh one is
        // inflated, so the stale view is not left in another container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // If inflation fails the exception is swallowed and the previous value of view, possibly
        // null, is returned.
        try {
            view = inflater.inflate(R.layout.fragment_profile_about, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: defineListeners attaches handlers to fields that setLayout fills, and
        // populate later needs the session and pager built by startProperties.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {

        progress = (ProgressBar) view.findViewById(R.id.progress);
        txtNote = (TextView) view.findViewById(R.id.txt_note);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        txtEvaluations = (TextView) view.findViewById(R.id.txt_evaluations);

        layoutMedals = (LinearLayout) view.findViewById(R.id.layout_medals);
        imgMedal_1 = (ImageView) view.findViewById(R.id.img_medal_1);
        imgMedal_2 = (ImageView) view.findViewById(R.id.img_medal_2);
        imgMedal_3 = (ImageView) view.findViewById(R.id.img_medal_3);
        imgMedal_4 = (ImageView) view.findViewById(R.id.img_medal_4);
        imgMedal_5 = (ImageView) view.findViewById(R.id.img_medal_5);

        txtDescription_1 = (TextView) view.findViewById(R.id.txt_description_1);
        txtDescription_2 = (TextView) view.findViewById(R.id.txt_description_2);
        txtDescription_3 = (TextView) view.findViewById(R.id.txt_description_3);
        txtDescription_4 = (TextView) view.findViewById(R.id.txt_description_4);
        txtDescription_5 = (TextView) view.findViewById(R.id.txt_description_5);

        btnTestimony = (Button) view.findViewById(R.id.btn_testimony);

        txtDescription = (TextView) view.findViewById(R.id.txt_description);
        imgColor = (ImageView) view.findViewById(R.id.img_color);
        txtPlate = (TextView) view.findViewById(R.id.txt_plate);

        txtAbout = (TextView) view.findViewById(R.id.txt_about);
        txtColor = (TextView) view.findViewById(R.id.txt_color);
    }

    @Override
    public void startProperties() {
        testimonies = new ArrayList<>();
        // The pager and its indicator live in the hosting activity's layout, not in this
        // fragment's view.
        mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
        session = new SessionManager(getActivity());
    }

    @Override
    public void defineListeners() {

        btnTestimony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens before a profile arrives; the friend id, name and photo let the
                // testimonial screen show whom the testimony is about.
                if (profile != null) {
                    Intent intent = new Intent(getActivity(), WriteTestimonialActivity.class);
                    intent.putExtra("PEOPLEID", friendID);
                    intent.putExtra("NAME", profile.getData().getName());
                    intent.putExtra("PHOTO", profile.getData().getPhoto());
                    startActivity(intent);
                }
            }
        });

        // Only the logged-in user's own profile opens the medal screen
        layoutMedals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logged-in user is read from the session under the key USER and compared with
                // the shown profile by inventory id.
                AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                if (profile != null && authenticationModel.getData().getInventory().getId().equals(profile.getData().getInventory().getId())) {
                    Intent intent = new Intent(getActivity(), MedalActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    public void populate(ProfileModel profile) {

        try {

            int medals = 0;
            // When the shown profile has the same inventory id as the logged-in user, the
            // testimony button is hidden, so users cannot write a testimony for themselves.
            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
            if (authenticationModel.getData().getInventory().getId().equals(profile.getData().getInventory().getId())) {
                btnTestimony.setVisibility(View.GONE);
            }

            // Two fixed decimals: an average of 4.5 shows as Total: 4.50, and a count of 12 shows
            // as 12 avaliações.
            DecimalFormat df = new DecimalFormat("0.00");
            txtNote.setText("Total: " + df.format(profile.getData().getReviewResume().getAverage()));
            ratingBar.setRating(Float.valueOf(profile.getData().getReviewResume().getAverage()));
            txtEvaluations.setText(profile.getData().getReviewResume().getCount() + " avaliações");

            // The list is set before the new adapter is attached, since the pager asks getCount
            // and getItem for pages from this field.
            testimonies = profile.getData().getTestimonies();
            mViewPager.setAdapter(new SamplePagerAdapter(getChildFragmentManager()));
            ExtensiblePageIndicator extensiblePageIndicator = (ExtensiblePageIndicator) getActivity().findViewById(R.id.flexibleIndicator);
            extensiblePageIndicator.initViewPager(mViewPager);

            // A null medal list counts as zero, and more than five are cut to five, so seven
            // medals show only the first five.
            if (profile.getData().getMedals() != null) {
                medals = Math.min(profile.getData().getMedals().size(), 5);
            }

            switch (medals) {

                // With no medals the first four slots are removed from the layout and the fifth
                // keeps its space as INVISIBLE; the first description, pushed down by 35 pixels of
                // top padding, carries the no-medals message.
                case 0:
                    imgMedal_1.setVisibility(View.GONE);
                    imgMedal_2.setVisibility(View.GONE);
                    imgMedal_3.setVisibility(View.GONE);
                    imgMedal_4.setVisibility(View.GONE);
                    imgMedal_5.setVisibility(View.INVISIBLE);

                    txtDescription_1.setText("O usuário ainda não possui medalhas.");
                    txtDescription_1.setPadding(0, 35, 0, 0);

                    break;

                // Each case n shows slots 1 to n with the name and icon of medals 0 to n-1 and
                // makes the rest INVISIBLE so the row keeps its width; an icon that fails to load
                // falls back to the default photo drawable.
                case 1:
                    imgMedal_1.setVisibility(View.VISIBLE);
                    imgMedal_2.setVisibility(View.INVISIBLE);
                    imgMedal_3.setVisibility(View.INVISIBLE);
                    imgMedal_4.setVisibility(View.INVISIBLE);
                    imgMedal_5.setVisibility(View.INVISIBLE);

                    txtDescription_1.setText(profile.getData().getMedals().get(0).getName());
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(0).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_1);

                    break;

                case 2:
                    imgMedal_1.setVisibility(View.VISIBLE);
                    imgMedal_2.setVisibility(View.VISIBLE);
                    imgMedal_3.setVisibility(View.INVISIBLE);
                    imgMedal_4.setVisibility(View.INVISIBLE);
                    imgMedal_5.setVisibility(View.INVISIBLE);

                    txtDescription_1.setText(profile.getData().getMedals().get(0).getName());
                    txtDescription_2.setText(profile.getData().getMedals().get(1).getName());

                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(0).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_1);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(1).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_2);

                    break;

                case 3:
                    imgMedal_1.setVisibility(View.VISIBLE);
                    imgMedal_2.setVisibility(View.VISIBLE);
                    imgMedal_3.setVisibility(View.VISIBLE);
                    imgMedal_4.setVisibility(View.INVISIBLE);
                    imgMedal_5.setVisibility(View.INVISIBLE);

                    txtDescription_1.setText(profile.getData().getMedals().get(0).getName());
                    txtDescription_2.setText(profile.getData().getMedals().get(1).getName());
                    txtDescription_3.setText(profile.getData().getMedals().get(2).getName());

                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(0).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_1);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(1).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_2);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(2).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_3);

                    break;

                case 4:
                    imgMedal_1.setVisibility(View.VISIBLE);
                    imgMedal_2.setVisibility(View.VISIBLE);
                    imgMedal_3.setVisibility(View.VISIBLE);
                    imgMedal_4.setVisibility(View.VISIBLE);
                    imgMedal_5.setVisibility(View.INVISIBLE);

                    txtDescription_1.setText(profile.getData().getMedals().get(0).getName());
                    txtDescription_2.setText(profile.getData().getMedals().get(1).getName());
                    txtDescription_3.setText(profile.getData().getMedals().get(2).getName());
                    txtDescription_4.setText(profile.getData().getMedals().get(3).getName());

                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(0).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_1);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(1).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_2);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(2).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_3);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(3).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_4);

                    break;

                case 5:

                    imgMedal_1.setVisibility(View.VISIBLE);
                    imgMedal_2.setVisibility(View.VISIBLE);
                    imgMedal_3.setVisibility(View.VISIBLE);
                    imgMedal_4.setVisibility(View.VISIBLE);
                    imgMedal_5.setVisibility(View.VISIBLE);

                    txtDescription_1.setText(profile.getData().getMedals().get(0).getName());
                    txtDescription_2.setText(profile.getData().getMedals().get(1).getName());
                    txtDescription_3.setText(profile.getData().getMedals().get(2).getName());
                    txtDescription_4.setText(profile.getData().getMedals().get(3).getName());
                    txtDescription_5.setText(profile.getData().getMedals().get(4).getName());

                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(0).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_1);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(1).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_2);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(2).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_3);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(3).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_4);
                    Picasso.with(getActivity()).load(profile.getData().getMedals().get(4).getIcon()).error(R.drawable.ic_photo_standart).into(imgMedal_5);

                    break;

                default:
                    break;

            }

            // Only the first vehicle is shown; a null or empty list puts a no-vehicle message in
            // txtColor instead.
            if (profile.getData().getVehicles() != null && !profile.getData().getVehicles().isEmpty()) {
                txtDescription.setText(profile.getData().getVehicles().get(0).getModel());
                // Color.parseColor throws on a string it cannot parse; the catch below then skips
                // the plate text, while the second try block still fills the about text.
                imgColor.setBackgroundColor(Color.parseColor(profile.getData().getVehicles().get(0).getColor()));
                // Plate 12 with 3 places gives XXX-XXX12 on one line and 3 vagas on the next.
                txtPlate.setText("XXX-XXX" + profile.getData().getVehicles().get(0).getPlate() + "\n" + profile.getData().getVehicles().get(0).getPlaces() + " vagas");
            } else {
                txtColor.setText("O usuário ainda não possui um veículo cadastrado.");
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // Kept in its own try so the personal summary is still filled when any step in the first
        // block throws.
        try {

            // Any gender value other than male or female, including null, adds no line, because
            // the literal is the receiver of equals.
            String gender;
            if ("male".equals(profile.getData().getGender())) {
                gender = "Masculino\n";
            } else if ("female".equals(profile.getData().getGender())) {
                gender = "Feminino\n";
            } else {
                gender = "";
            }

            String age="";
            if (profile.getData().getYearsOld()!=null){
                age = profile.getData().getYearsOld() + " anos\n";
            }

            String city = "";
            if (profile.getData().getCityAndState() != null) {
                city = profile.getData().getCityAndState() + "\n";
            }

            // A male user aged 30 from a set city with 8 rides yields the name, Masculino, 30
            // anos, the city, and 8 caronas. on separate lines.
            txtAbout.setText(profile.getData().getName() + "\n" + gender + age + city + profile.getData().getRideCount() + " caronas.");

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Builds one ProfileAboutTestimony page per testimony, reading the enclosing fragment's
     * testimonies field each time it is asked.
     */
    public class SamplePagerAdapter extends FragmentPagerAdapter {

        public SamplePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;

            // Every branch builds the same kind of page: testimony i, or null when the list is
            // empty or holds null at i.
            if (i == 0) {

                fragment = new ProfileAboutTestimony();
                // With an empty list getCount returns 1, so only position 0 is asked for and it
                // receives null as the empty placeholder.
                if (testimonies.isEmpty() || testimonies.get(i) == null) {
                    ((ProfileAboutTestimony) fragment).testimony(null);
                } else {
                    ((ProfileAboutTestimony) fragment).testimony(testimonies.get(i));
                }

            } else if (i == 1) {

                fragment = new ProfileAboutTestimony();
                if (testimonies.isEmpty() || testimonies.get(i) == null) {
                    ((ProfileAboutTestimony) fragment).testimony(null);
                } else {
                    ((ProfileAboutTestimony) fragment).testimony(testimonies.get(i));
                }

            } else {

                fragment = new ProfileAboutTestimony();
                if (testimonies.isEmpty() || testimonies.get(i) == null) {
                    ((ProfileAboutTestimony) fragment).testimony(null);
                } else {
                    ((ProfileAboutTestimony) fragment).testimony(testimonies.get(i));
                }

            }

            return fragment;
        }

        // At least one page so an empty testimony placeholder is shown
        @Override
        public int getCount() {
            return testimonies.size() > 0 ? testimonies.size() : 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the content from the last received profile when the fragment comes back to the
        // foreground.
        if (profile != null) {
            populate(profile);
        }
        // Only this app's broadcasts may hand a profile to this screen.
        ReceiverUtil.registerAppReceiver(getActivity(), mMessageReceiver, new IntentFilter("unique_name"));

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so no profile broadcast is handled while the
        // fragment is paused.
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    // Receives the loaded profile and the friend's id from the hosting activity
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The friend id defaults to -1 when the broadcast carries no ID extra.
            profile = (ProfileModel) intent.getExtras().getSerializable("OBJECT");
            friendID = intent.getIntExtra("ID", -1);
            populate(profile);
        }
    };
}
