// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves: only the
// members this app calls. A dialog with a single wheel over the items' text.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mOptions;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
    }

    public void setPicker(List<T> items) {
        mItems = items;
    }

    public void show() {
        if (mItems.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(mOptions.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] labels = new String[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            // String.valueOf shows each item's toString, unlike the library, which shows
            // getPickerViewText() for items implementing IPickerViewData.
            labels[i] = String.valueOf(mItems.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(Math.max(mOptions.selectOption, 0), labels.length - 1));
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mOptions.contentTextSize,
                    mOptions.context.getResources().getDisplayMetrics()));
        }
        TextView title = new TextView(mOptions.context);
        title.setText(mOptions.titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.titleSize);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 32, 0, 16);
        // This stub always opens a centred dialog, while the library by default slides its picker
        // in at the bottom of the activity window and uses a dialog only when asked to.
        AlertDialog dialog = new AlertDialog.Builder(mOptions.context)
                .setCustomTitle(title)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> mOptions.listener.onOptionsSelect(wheel.getValue(), 0, 0, null))
                .create();
        dialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
        dialog.show();
    }
}
