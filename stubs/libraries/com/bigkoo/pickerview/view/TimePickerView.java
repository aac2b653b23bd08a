// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves: only the
// members this app calls. A dialog with one wheel per shown field; hidden fields keep the start value.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder mOptions;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        if (mOptions.date != null) {
            calendar.setTimeInMillis(mOptions.date.getTimeInMillis());
        }
        LinearLayout row = new LinearLayout(mOptions.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(mOptions.context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            int min = i == 0 ? 1900 : (i == 1 || i == 2) ? 1 : 0;
            int max = i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setWrapSelectorWheel(mOptions.cyclic);
            if (i < 2) {
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange(calendar));
            }
            mWheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(mOptions.context);
            label.setText(LABELS[i]);
            row.addView(label);
        }
        TextView title = new TextView(mOptions.context);
        title.setText(mOptions.titleText);
        title.setTextColor(mOptions.titleColor);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 32, 0, 16);
        // This stub always opens a centred dialog with its own buttons, while the library by
        // default slides its picker in at the bottom of the activity window and uses a dialog only
        // when asked to.
        AlertDialog dialog = new AlertDialog.Builder(mOptions.context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    readWheels(calendar);
                    mOptions.listener.onTimeSelect(calendar.getTime(), null);
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mOptions.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mOptions.cancelColor);
    }

    /** Keeps the day wheel inside the length of the chosen month. */
    private void updateDayRange(Calendar calendar) {
        if (mWheels[2] == null) {
            return;
        }
        Calendar probe = (Calendar) calendar.clone();
        probe.set(Calendar.DAY_OF_MONTH, 1);
        if (mWheels[0] != null) {
            probe.set(Calendar.YEAR, mWheels[0].getValue());
        }
        if (mWheels[1] != null) {
            probe.set(Calendar.MONTH, mWheels[1].getValue() - 1);
        }
        mWheels[2].setMaxValue(probe.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void readWheels(Calendar calendar) {
        // The day goes to 1 while year and month change, so a long month never rolls the date over.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null && i != 2) {
                calendar.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        calendar.set(Calendar.DAY_OF_MONTH, mWheels[2] != null ? mWheels[2].getValue()
                : Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }
}
