/*
 * Abstract binding base for a ride information card. It exposes the card's button, image, list and
 * text views as public fields. It holds two protected inputs, the driver response and the tracker
 * model. Concrete subclasses assign them through the two abstract setters. They bind driver data
 * and trip data to separate views, so either input can change without rebinding the other's views.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRideInfoBinding extends ViewDataBinding {

    public final com.google.android.material.floatingactionbutton.FloatingActionButton callDriverButton;
    public final androidx.cardview.widget.CardView rideInfoCard;
    public final androidx.appcompat.widget.AppCompatImageView driverPhoto;
    public final androidx.recyclerview.widget.RecyclerView passengersList;
    public final androidx.appcompat.widget.AppCompatTextView addressText;
    public final androidx.appcompat.widget.AppCompatTextView driverNameText;

    public final android.widget.TextView tripTypeText;
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    public final androidx.appcompat.widget.AppCompatTextView vehicleText;


    // variables
    protected br.com.lorbelor.network.models.response.auth.DriverUserResponse mDriverUserResponse;
    /**
     * Trip input for the card. It is kept apart from the driver data so each can be rebound on its
     * own.
     */
    protected br.com.lorbelor.network.models.TrackerModel mTrackerModel;
    protected AbstractRideInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton callDriverButton
        , androidx.cardview.widget.CardView rideInfoCard
        , androidx.appcompat.widget.AppCompatImageView driverPhoto
        , androidx.recyclerview.widget.RecyclerView passengersList
        , androidx.appcompat.widget.AppCompatTextView addressText
        , androidx.appcompat.widget.AppCompatTextView driverNameText
        , androidx.appcompat.widget.AppCompatTextView textView4
        , android.widget.TextView tripTypeText
        , androidx.appcompat.widget.AppCompatTextView timeText
        , androidx.appcompat.widget.AppCompatTextView vehicleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callDriverButton = callDriverButton;
        this.rideInfoCard = rideInfoCard;
        this.driverPhoto = driverPhoto;
        this.passengersList = passengersList;
        this.addressText = addressText;
        this.driverNameText = driverNameText;
        this.tripTypeText = tripTypeText;
        this.timeText = timeText;
        this.vehicleText = vehicleText;
    }
    /**
     * Implementations store the response and mark only the driver-dependent views for the next
     * rebind pass.
     */
    public abstract void setDriverUserResponse(br.com.lorbelor.network.models.response.auth.DriverUserResponse DriverUserResponse);
    /**
     * Implementations store the model and mark only the trip-dependent views, such as address and
     * time, for the next pass.
     */
    public abstract void setTrackerModel(br.com.lorbelor.network.models.TrackerModel TrackerModel);
}
