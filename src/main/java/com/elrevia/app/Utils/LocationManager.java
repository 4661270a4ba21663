/*
 * Checks that device location settings suit a balanced-power request and then that fine location
 * permission is granted, reporting the outcome through a CallbackLocation. onStart either connects
 * the Google API client or, if it is already connected, reruns the check; onConnected runs the
 * same check once connection completes. Depending on the status and on callBackFlag, the result
 * calls onAllPermissionAllowed, asks for the permission, shows the system dialog to change
 * settings, or calls onPermissionRequired. onStop disconnects.
 */
package com.elrevia.app.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;
import com.elrevia.app.interfaces.CallbackLocation;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private Context mContext;
    public GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Set by each onStart call; when true, a settings problem shows the system resolution dialog
     * instead of calling onPermissionRequired.
     */
    public boolean callBackFlag = false;
    private Location mLastLocation;
    /**
     * When false, gpsEnable does nothing, so no callback fires.
     */
    public boolean isLocationEnabled = true;
    int UPDATE_INTERVAL = 2000 * 3;
    int FASTER_INTERVAL = UPDATE_INTERVAL / 2;
    /**
     * Last status returned by the settings check; null until the first result arrives.
     */
    public Status locationStatus;
    FusedLocationProviderClient fusedLocationClient;
    LocationCallback locationCallback;
    CallbackLocation callbackLocation;
    AppController appController = AppController.getInstance();

    public LocationManager(Context mContext, CallbackLocation callbackLocation) {
        this.mContext = mContext;
        // Overwrites the shared AppController context with this one, so the context passed here
        // must be an Activity for the permission request and the resolution dialog below.
        appController.initialize(this.mContext);

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .build();
        }
        this.callbackLocation = callbackLocation;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        gpsEnable();
    }

    private void gpsEnable() {
        if (isLocationEnabled) {
            // One-hour interval, one-minute fastest interval and balanced accuracy; here this
            // request only feeds the settings check.
            LocationRequest mLocationRequest = new LocationRequest()
                    .setInterval(60 * 60 * 1000)
                    .setFastestInterval(60 * 1000)
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();
                    locationStatus = status;
                    final LocationSettingsStates locationSettingsStates = locationSettingsResult.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // Settings are fine, so only the runtime permission is left; the
                            // result of the request reaches the activity with request code 1.
                            if (appController.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                                callbackLocation.onAllPermissionAllowed();
                            } else {
                                appController.requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                            }
                            return;
                        // The user can fix the settings: with callBackFlag set, the dialog result
                        // returns to the activity with request code 79; otherwise the caller
                        // decides through onPermissionRequired. Other status codes produce no
                        // callback.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            if (callBackFlag) {
                                try {
                                    status.startResolutionForResult((Activity) mContext, 79);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                callbackLocation.onPermissionRequired();
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // After a failed connection the client is disconnected; a later onStart tries to connect
        // again.
        mGoogleApiClient.disconnect();
    }

    /**
     * The flag is stored before the check so that the settings callback reads the value from this
     * call.
     */
    public void onStart(boolean flag) {
        callBackFlag = flag;
        if (mGoogleApiClient.isConnected()) {
            gpsEnable();
        } else {
            mGoogleApiClient.connect();
        }
    }

    public void onStop() {
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }


}
