// Replacement for jjobes slidedatetimepicker's SlideDateTimePicker: a date dialog, then a time dialog, then the listener.
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimePicker {
    public static final int HOLO_LIGHT = 2;

    private final FragmentManager fragmentManager;
    private SlideDateTimeListener listener;
    private boolean isTime;
    private Date minDate;
    private int theme;

    private SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The library shows one dialog with date and time tabs and OK/Cancel buttons. This stub opens
     * the platform date dialog and, when isTime is set, a separate time dialog, and it calls the
     * listener as soon as the last one is set.
     */
    public void show() {
        PickerFragment fragment = new PickerFragment();
        fragment.picker = this;
        fragment.setRetainInstance(true);
        fragment.show(fragmentManager, "SlideDateTimePicker");
    }

    public static class Builder {
        private final SlideDateTimePicker picker;

        public Builder(FragmentManager fm) {
            picker = new SlideDateTimePicker(fm);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.listener = listener;
            return this;
        }

        public Builder setIsTime(boolean isTime) {
            picker.isTime = isTime;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            picker.minDate = minDate;
            return this;
        }

        public Builder setTheme(int theme) {
            picker.theme = theme;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }

    public static class PickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener,
            TimePickerDialog.OnTimeSetListener {
        SlideDateTimePicker picker;
        private final Calendar calendar = Calendar.getInstance();

        private int themeRes() {
            // Only HOLO_LIGHT is honoured: the library also has HOLO_DARK, but any other value
            // here passes 0, the activity's default dialog theme.
            return picker.theme == HOLO_LIGHT ? android.R.style.Theme_Holo_Light_Dialog : 0;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DatePickerDialog dialog = new DatePickerDialog(requireActivity(), themeRes(), this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (picker.minDate != null) {
                // a date picker counts whole days: its minimum is the start of the minimum's day
                Calendar day = Calendar.getInstance();
                day.setTime(picker.minDate);
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                dialog.getDatePicker().setMinDate(day.getTimeInMillis());
            }
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calendar.set(year, month, dayOfMonth);
            if (!picker.isTime) {
                picker.listener.onDateTimeSet(calendar.getTime());
                return;
            }
            Context context = requireActivity();
            new TimePickerDialog(context, themeRes(), this, calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            picker.listener.onDateTimeSet(calendar.getTime());
        }
    }
}
