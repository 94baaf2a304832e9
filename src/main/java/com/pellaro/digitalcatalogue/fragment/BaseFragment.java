package com.pellaro.digitalcatalogue.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
