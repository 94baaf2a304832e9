// Missing from the first commit; written from its callers (TabFragment, InputQueryCart, CustomerListForOrders, CommonUtils):
// a dialog asking for a reason, a message and a mobile number, with send and cancel buttons.
package com.milalor.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class FeedbackAlertDialog extends Dialog {
    /**
     * Public so callers can read or preset the fields directly; getMessage reads all three.
     */
    public Spinner mReasonSpn;
    public EditText edtMessage, edtMobile;
    /**
     * Placed before everything else by getMessage, with no separator added after it.
     */
    public String appendMsg = "";
    /**
     * Both buttons use the same listener type, and each listener receives this dialog.
     */
    private OnSendEventClickListener okListener, cancelListener;
    private OnMessageTextChangeListener textChangeListener;

    public interface OnSendEventClickListener {
        void onClick(FeedbackAlertDialog dialog);
    }

    public interface OnMessageTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    // type 0: order cancellation; any other type: general feedback
    public FeedbackAlertDialog(Context context, int type) {
        super(context);
        setTitle(type == 0 ? "Cancel Order" : "Feedback");
        // 16 dp converted to pixels, which gives 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        // Index 0 is always the free-text choice; getMessage leaves it out by checking that the
        // position is greater than 0.
        String[] reasons = type == 0
                ? new String[]{"Other (write below)", "Ordered by mistake", "Delivery time too long", "Price too high", "Ordered the wrong item"}
                : new String[]{"Other (write below)", "App not working properly", "Product information", "Price enquiry"};
        mReasonSpn = new Spinner(context);
        mReasonSpn.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, reasons));
        edtMessage = new EditText(context);
        edtMessage.setHint("Message");
        edtMessage.setMinLines(3);
        // Forwards only onTextChanged, and only once a listener is set. The field is read on each
        // change, so a listener set later still receives events.
        edtMessage.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) textChangeListener.onTextChanged(s, start, before, count);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        edtMobile = new EditText(context);
        edtMobile.setHint("Mobile number");
        // The phone input type brings up the phone keypad.
        edtMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        // A cancel listener replaces the default dismiss, so it must close the dialog itself if
        // that is wanted.
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(this);
            else dismiss();
        });
        Button send = new Button(context);
        send.setText("Send");
        // Without an ok listener, Send does nothing and the dialog stays open.
        send.setOnClickListener(v -> {
            if (okListener != null) okListener.onClick(this);
        });
        // Width 0 with weight 1 gives each button half the row; the second button gets its own
        // copy of the params.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(send, new LinearLayout.LayoutParams(half));
        root.addView(mReasonSpn);
        root.addView(edtMessage);
        root.addView(edtMobile);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnOkClickListener(OnSendEventClickListener listener) {
        okListener = listener;
    }

    public void setOnCancelClickListener(OnSendEventClickListener listener) {
        cancelListener = listener;
    }

    public void setOnTextChangeListener(OnMessageTextChangeListener listener) {
        textChangeListener = listener;
    }

    // appendMsg, then the chosen reason (unless "Other"), the message and the mobile number
    public String getMessage() {
        StringBuilder sb = new StringBuilder(appendMsg);
        // With appendMsg "Order 7\n", reason "Price too high", message " too costly " and mobile
        // "98", the result is "Order 7\nPrice too high\ntoo costly\nMobile : 98".
        if (mReasonSpn.getSelectedItemPosition() > 0) sb.append(mReasonSpn.getSelectedItem()).append("\n");
        sb.append(edtMessage.getText().toString().trim());
        String mobile = edtMobile.getText().toString().trim();
        if (!mobile.isEmpty()) sb.append("\nMobile : ").append(mobile);
        return sb.toString();
    }
}
