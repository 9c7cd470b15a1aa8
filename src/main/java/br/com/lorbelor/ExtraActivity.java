/*
 * Hosts one fragment in R.id.frame, chosen by the intent's "TYPE" extra: 2 for FriendsFragment, 3
 * for GroupsFragment, 4 for MyRidesFragment. The chosen fragment receives a bundle carrying the
 * same "TYPE" and the "CID" extra, which defaults to -1. The toolbar's up arrow behaves like the
 * back key.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.lorbelor.fragments.GroupsFragment;
import br.com.lorbelor.profile.FriendsFragment;
import br.com.lorbelor.profile.MyRidesFragment;

public class ExtraActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private GroupsFragment groupsFragment;
    private FriendsFragment friendsFragment;
    private MyRidesFragment myRidesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra);
        startProperties();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // With no "TYPE" extra no fragment is added and the frame stays empty.
        if (getIntent() != null && getIntent().hasExtra("TYPE")) {
            Bundle bundle = new Bundle();
            bundle.putInt("CID", getIntent().getIntExtra("CID", -1));
            // The default 2 is never used because hasExtra was checked; a TYPE other than 2, 3 or
            // 4 matches no case and commits nothing.
            switch (getIntent().getIntExtra("TYPE", 2)) {
                case 2:
                    // The fields are null in each new activity instance, so every onCreate builds
                    // a fresh fragment.
                    if (friendsFragment == null) friendsFragment = new FriendsFragment();
                    bundle.putInt("TYPE", 2);
                    friendsFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.frame, friendsFragment);
                    fragmentTransaction.commit();
                    break;
                case 3:
                    if (groupsFragment == null) groupsFragment = new GroupsFragment();
                    bundle.putInt("TYPE", 3);
                    groupsFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.frame, groupsFragment);
                    fragmentTransaction.commit();
                    break;
                case 4:
                    if (myRidesFragment == null) myRidesFragment = new MyRidesFragment();
                    bundle.putInt("TYPE", 4);
                    myRidesFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.frame, myRidesFragment);
                    fragmentTransaction.commit();
                    break;
            }
        }
    }

    public void startProperties() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Compartilhar");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so the arrow finishes this screen instead of opening
                // a parent activity.
                onBackPressed();
            }
        });
    }
}
