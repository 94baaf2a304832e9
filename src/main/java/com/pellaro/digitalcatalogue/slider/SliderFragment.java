// Replaces the missing SliderFragment, the product page opened when the page type is "slider": it
// takes the same position argument as ImagePagerFragment and pages the products the same way.
package com.pellaro.digitalcatalogue.slider;

import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;

/**
 * Adds nothing to ImagePagerFragment: it reads the same arguments and pages products exactly as
 * its parent does.
 */
public class SliderFragment extends ImagePagerFragment {
}
