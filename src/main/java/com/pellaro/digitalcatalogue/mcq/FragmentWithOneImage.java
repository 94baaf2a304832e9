// Missing from the first commit; written from its callers (MCQActivity's page list, read by MyPagerAdapter as Fragments).
package com.pellaro.digitalcatalogue.mcq;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to Fragment, and without an onCreateView override it creates no view of its own.
 */
public class FragmentWithOneImage extends Fragment {
}
