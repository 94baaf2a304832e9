// Missing from the first commit; written from its callers (customization.MyAlertDialogFragment).
package com.pellaro.customization.listner;

/**
 * A single callback whose one boolean is passed back as replace.
 */
public interface OnReplaceCartListner {
    void onPositiveClick(boolean replace);
}
