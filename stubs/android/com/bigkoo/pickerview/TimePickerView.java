// Stand-in for the Android-PickerView time picker (com.bigkoo, 2.x API): a dialog of number wheels
// (year, month, day or hour, minute) built in code, with a 确定 button that reports the date.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date or time picker dialog; the listener gets the picked date on 确定.
 */
public class TimePickerView extends Dialog {

    /** Which fields the wheels show. */
    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS
    }

    /** Told the picked date when 确定 is pressed. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Type mType;
    private final Calendar mCalendar = Calendar.getInstance();
    /** Year, month (1-12), day; or hour, minute. */
    private final NumberPicker[] mWheels;
    private boolean mCyclic = true;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        mType = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (type == Type.YEAR_MONTH_DAY) {
            mWheels = new NumberPicker[]{wheel(row, DEFAULT_START_YEAR, DEFAULT_END_YEAR),
                    wheel(row, 1, 12), wheel(row, 1, 31)};
            NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fitDays();
                }
            };
            mWheels[0].setOnValueChangedListener(fitDays);
            mWheels[1].setOnValueChangedListener(fitDays);
        } else {
            mWheels = new NumberPicker[]{wheel(row, 0, 23), wheel(row, 0, 59)};
        }
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onTimeSelect(getPicked());
                }
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row);
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showTime();
    }

    /** Limits the years that can be picked to startYear..endYear. */
    public void setRange(int startYear, int endYear) {
        if (mType == Type.YEAR_MONTH_DAY) {
            setBounds(mWheels[0], startYear, endYear);
            fitDays();
        }
    }

    /** Shows date on the wheels; the fields that are not shown are kept in the picked date. */
    public void setTime(Date date) {
        mCalendar.setTime(date);
        showTime();
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        for (NumberPicker wheel : mWheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    private NumberPicker wheel(LinearLayout row, int min, int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setBounds(wheel, min, max);
        row.addView(wheel);
        return wheel;
    }

    private void setBounds(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setWrapSelectorWheel(mCyclic);
    }

    private void showTime() {
        if (mType == Type.YEAR_MONTH_DAY) {
            mWheels[0].setValue(mCalendar.get(Calendar.YEAR));
            mWheels[1].setValue(mCalendar.get(Calendar.MONTH) + 1);
            fitDays();
            mWheels[2].setValue(mCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            mWheels[0].setValue(mCalendar.get(Calendar.HOUR_OF_DAY));
            mWheels[1].setValue(mCalendar.get(Calendar.MINUTE));
        }
    }

    /** Gives the day wheel as many days as the picked month has. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        setBounds(mWheels[2], 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getPicked() {
        Calendar picked = (Calendar) mCalendar.clone();
        if (mType == Type.YEAR_MONTH_DAY) {
            picked.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue());
        } else {
            picked.set(Calendar.HOUR_OF_DAY, mWheels[0].getValue());
            picked.set(Calendar.MINUTE, mWheels[1].getValue());
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
        }
        return picked.getTime();
    }
}
