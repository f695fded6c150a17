package com.evrivia.account;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder for the tests that use it (@Config(shadows = PickGeocoder.class)): Robolectric's own has no
 * data, and its shadow does not cover the blocking getFromLocationName(String, int) the screens call.
 */
@Implements(Geocoder.class)
public class PickGeocoder {
    private static final List<Address> found = new ArrayList<>();

    /** What the geocoder finds for any name from now on. */
    static void finds(double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        found.clear();
        found.add(address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return new ArrayList<>(found);
    }
}
