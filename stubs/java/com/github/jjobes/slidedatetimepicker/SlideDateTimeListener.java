// Replacement for jjobes slidedatetimepicker's SlideDateTimeListener: receives the picked date and time.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/**
 * The library's class also offers an overridable onDateTimeCancel; this stub has none, so
 * cancelling reaches no listener.
 */
public abstract class SlideDateTimeListener {
    public abstract void onDateTimeSet(Date date);
}
