/*
 * Implements the UI kit's location hooks with the platform LocationManager, Geocoder and a geo:
 * intent. requestLocation calls its callback at most once, and only on success; openMap hands the
 * point to whichever app handles geo URIs.
 */
package com.dalsazo.nim.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.netease.nim.uikit.api.model.location.LocationProvider;

import java.io.IOException;
import java.util.List;

/**
 * Location for the UI kit's location messages: the last position the device knows, and any map
 * app to show a received one.
 */
public class NimLocationProvider implements LocationProvider {

    /**
     * Answers only when location is permitted and a position is known; the address is null when
     * the geocoder finds none.
     */
    @Override
    public void requestLocation(Context context, Callback callback) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without fine-location permission the callback is never called, so a caller waiting
            // on it gets no answer.
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // The GPS fix is tried first; the network provider's fix is used only when GPS has
            // none.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            // There is also no callback when neither provider has a cached fix; no new fix is
            // requested.
            return;
        }
        String address = null;
        try {
            // Asks for at most one result; the first line of its address becomes the text.
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // No geocoder service: the position is sent without an address.
        }
        // Longitude comes before latitude, the reverse of the Geocoder call above.
        callback.onSuccess(location.getLongitude(), location.getLatitude(), address);
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // For latitude 31.2, longitude 121.5 and address "A B" the URI is
        // geo:31.2,121.5?q=31.2,121.5(A%20B); the q part repeats the point, with the encoded
        // address as its label.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + (address == null ? "" : "(" + Uri.encode(address) + ")"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles geo URIs, nothing happens and no error is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
