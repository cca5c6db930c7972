// Stand-in for Android-PickerView's TimePickerView: the platform DatePickerDialog (then TimePickerDialog when hours or minutes are shown), answering a Date within the range.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * show() starts both dialogs from now clamped to the range, and clamps again before the listener
 * gets the Date.
 */
public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStartDate;
    private final Calendar mEndDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar startDate, Calendar endDate) {
        mContext = context;
        mListener = listener;
        mType = type;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public void show() {
        final Calendar picked = clamp(Calendar.getInstance());
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                picked.set(year, month, dayOfMonth);
                // Only the hour and minute flags are read, whereas the library shows one wheel per
                // flag, including year, month, day and seconds.
                boolean withTime = mType != null && mType.length > 4 && (mType[3] || mType[4]);
                if (!withTime) {
                    deliver(picked, view);
                    return;
                }
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        picked.set(Calendar.SECOND, 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        deliver(picked, view);
                    }
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (mStartDate != null) dialog.getDatePicker().setMinDate(mStartDate.getTimeInMillis());
        if (mEndDate != null) dialog.getDatePicker().setMaxDate(mEndDate.getTimeInMillis());
        dialog.show();
    }

    private Calendar clamp(Calendar date) {
        if (mStartDate != null && date.before(mStartDate)) date.setTimeInMillis(mStartDate.getTimeInMillis());
        if (mEndDate != null && date.after(mEndDate)) date.setTimeInMillis(mEndDate.getTimeInMillis());
        return date;
    }

    private void deliver(Calendar picked, View view) {
        if (mListener != null) mListener.onTimeSelect(clamp(picked).getTime(), view);
    }
}
