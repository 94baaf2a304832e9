/*
 * Keeps a DepartmentFragment as a LoadCustomersCheckout.LoadData callback, but onResult ignores
 * its result string.
 */
package com.pellaro.digitalcatalogue.fragment;

import com.pellaro.async.LoadCustomersCheckout;

class DepartmentLoadCallback implements LoadCustomersCheckout.LoadData {

final DepartmentFragment fragment;

    DepartmentLoadCallback(final DepartmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {

    }
}
