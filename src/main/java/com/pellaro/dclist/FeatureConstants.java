// Replaces the missing com.pellaro.dclist.FeatureConstants (not in the first commit); written from its callers: keys
// looked up in a product's additional details.
package com.pellaro.dclist;

/**
 * Two fixed string keys; a lookup with them matches only text spelled exactly this way, including
 * spaces and capitals. The private constructor blocks instances.
 */
public final class FeatureConstants {

    public static final String INPUT_WIDTH_HEIGHT = "Input Width Height";
    public static final String UPLOAD_REF_IMAGE = "Upload Ref Image";

    private FeatureConstants() {
    }
}
