package br.com.lorbelor.rides;

import android.os.Bundle;

import br.com.lorbelor.activities.ActivitiesFeedModel;

/**
 * Tab "CARONAS" of another user's profile (ProfileActivity, arguments "ID" and "NAME"): the rides
 * that user offers from now on, i.e. the available rides (RidesAvailableFragment) whose author is
 * that user.
 */
public class RidesFriendsAvailableFragment extends RidesAvailableFragment {

    private int id = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("ID")) {
            id = getArguments().getInt("ID");
        }
    }

    @Override
    protected boolean accepts(ActivitiesFeedModel.Datum data) {
        return data.getPersonId() != null && data.getPersonId() == id;
    }
}
