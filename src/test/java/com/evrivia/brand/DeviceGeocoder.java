package com.evrivia.brand;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Geocoder, knowing no address: Robolectric's own waits 15 s for a geocoding service that never
 * answers before the app gets the same empty result.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude) {
        return Collections.emptyList();
    }
}
