/*
 * Shows one trip's driver card, built from the trip JSON passed in the launching intent, and
 * closes itself once that card reports a submitted rating. onCreate decodes the "trip_details"
 * extra with Gson and hands the nested driver data, the "booking_id" extra and this activity as
 * rating listener to a single HolderDriver inside a PlaceHolderView. It then asks the shared
 * AtsConnectionManager to connect, with this activity as listener.
 */
package com.drarovel.demotaxiapp;

import android.app.Activity;
import android.os.Bundle;

import com.drarovel.demotaxiapp.holders.holderspecificdetails.HolderDriver;
import com.drarovel.demotaxiapp.models.ModelSpecificTripDetails;
import com.drarovel.demotaxiapp.socketManager.AtsConnectionManager;
import com.drarovel.demotaxiapp.socketManager.AtsEventManager;
import com.google.gson.Gson;
import com.sam.placer.PlaceHolderView;

public class TripDetailsActivity extends Activity implements HolderDriver.OnratingSubmitted, AtsConnectionManager.AtsConnectionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModelSpecificTripDetails trip = new Gson().fromJson(getIntent().getStringExtra("trip_details"), ModelSpecificTripDetails.class);
        PlaceHolderView placeHolderView = new PlaceHolderView(this);
        placeHolderView.addView(new HolderDriver(this, trip.getData().getHolder_driver(), getIntent().getStringExtra("booking_id"), this));
        setContentView(placeHolderView);
        AtsConnectionManager.getConnectionInstance().makeConnection(this, this);
    }

    @Override
    public void onRate() {
        // Finishing the activity is the only reaction to a submitted rating.
        finish();
    }

    @Override
    public void onConnect(AtsEventManager mAtsEventManager) {
    }

    @Override
    public void onDisconnect() {
    }
}
