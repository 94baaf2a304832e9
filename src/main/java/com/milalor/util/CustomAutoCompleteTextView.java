// Replaces the missing com.milalor.util.CustomAutoCompleteTextView; written from its caller (AddInvoice).
package com.milalor.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Search field of the order form (products and parties); suggestions come from its adapter.
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * For creating the field in code; it adds no behaviour beyond the AppCompat base class.
     */
    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    /**
     * Used when the field is inflated from a layout, which passes its XML attributes.
     */
    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also takes a default style attribute; like the others, it only delegates to the superclass.
     */
    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
