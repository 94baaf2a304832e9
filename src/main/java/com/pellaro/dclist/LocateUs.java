// Replaces the missing com.pellaro.dclist.LocateUs (not in the first commit); written from its callers.
package com.pellaro.dclist;

import com.google.android.gms.maps.model.LatLng;

/**
 * Read-only store entry: id, name, address, city, email and a Maps LatLng position. No code here
 * assigns the fields, so latLng may be null and must be checked before use.
 */
public class LocateUs {

    private int storeId;
    private String storeName, address, cityName, email;
    private LatLng latLng;

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEmail() {
        return email;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
