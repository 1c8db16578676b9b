// Stand-in for Google Places' Place: the details of a fetched place that the callers read.
package com.google.android.libraries.places.api.model;

public final class Place {
    private final AddressComponents addressComponents;

    public Place(AddressComponents addressComponents) {
        this.addressComponents = addressComponents;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
