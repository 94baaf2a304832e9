/*
 * Fragment that only inflates fragment_expo_item_code. It passes a null parent, so the root's
 * layout_ attributes from the XML are not applied; the fragment keeps no state.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pellaro.digitalcatalogue.R;

public class ExpoItemCode extends Fragment {
    public ExpoItemCode() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expo_item_code,null);
    }
}
