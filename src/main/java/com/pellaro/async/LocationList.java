// Replaces the missing LocationList: the callback GetStoreList hands the loaded stores to.
package com.pellaro.async;

import com.pellaro.dclist.LocateUs;

import java.util.ArrayList;

public interface LocationList {
    /**
     * One method, so callers can pass a lambda that receives the stores.
     */
    void getLocation(ArrayList<LocateUs> locations);
}
