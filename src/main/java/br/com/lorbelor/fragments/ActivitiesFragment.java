/*
 * Hosts a two-tab pager in the shared tab layout. onCreateView inflates the layout and keeps it in
 * view, then onActivityCreated runs setLayout, startProperties and defineListeners in that order.
 * setLayout titles the action bar and finds the pager and tab strip. startProperties fills an
 * adapter with the two pages, binds the strip to the pager and selects the stored page, and
 * defineListeners adds nothing. The order matters because startProperties uses the views that
 * setLayout found.
 */
package br.com.lorbelor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import br.com.lorbelor.activities.ActivitiesFriendsFragment;
import br.com.lorbelor.activities.ActivitiesMeFragment;
import br.com.lorbelor.util.ActivityConstants;
import br.com.lorbelor.R;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer entry "activities" (and MainActivity's FEED extra): the friends' activities
 * (ActivitiesFriendsFragment) and my own (ActivitiesMeFragment).
 */
public class ActivitiesFragment extends Fragment implements ActivityStartProperties, Constants {

    /**
     * Kept from onCreateView so that setLayout can look up the pager and tabs after the activity
     * is created.
     */
    private View view;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tabs_old, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Atividades");
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
    }

    @Override
    public void startProperties() {
        // The child fragment manager ties the tab pages to this fragment rather than to the
        // activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new ActivitiesFriendsFragment(), "AMIGOS");
        adapter.addFragment(new ActivitiesMeFragment(), "MINHAS");
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, labelled from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Reopens the tab the user left for a card's comments (rides/CardViewRecyclerAdapter writes
        // feed_page: 0 friends, 1 mine).
        viewPager.setCurrentItem(ActivityConstants.feed_page);
    }

    @Override
    public void defineListeners() {
    }

    /**
     * Keeps two parallel lists, pages and titles, that addFragment extends together, so one
     * position indexes both; getItem and getPageTitle throw for a position outside them.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
