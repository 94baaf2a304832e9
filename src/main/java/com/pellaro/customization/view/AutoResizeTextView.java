// Replaces the missing com.pellaro.customization.view.AutoResizeTextView; written from its caller
// (AddInvoice, which only declares a field of it): a text view whose text size shrinks to fit.
package com.pellaro.customization.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Text shrinks or grows in even steps to fit the view's bounds.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        // Delegates so the one-argument path also turns on auto-sizing.
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so the view auto-sizes without layout attributes, using default
        // size bounds.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
