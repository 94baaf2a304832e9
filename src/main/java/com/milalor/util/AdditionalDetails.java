// The product's additional details under the name the customization callers import: the same class as
// com.pellaro.dclist.AdditonalDetails, which holds the fields (a key the product lacks reads as "").
package com.milalor.util;

import com.pellaro.dclist.AdditonalDetails;

/**
 * Declares no members, so every field and accessor comes from AdditonalDetails, and an instance is
 * accepted wherever the parent type is expected.
 */
public class AdditionalDetails extends AdditonalDetails {
}
