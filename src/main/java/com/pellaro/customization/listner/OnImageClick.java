// Missing from the first commit; written from its callers (SavedImageAdapter). Same callback as dclist.OnImageClick.
package com.pellaro.customization.listner;

/**
 * Adds nothing, so lambdas taking (view, position) fit it through the inherited callback.
 */
public interface OnImageClick extends com.pellaro.dclist.OnImageClick {
}
