/*
 * Builder copies its settings both into the new dialog's fields and into its arguments; onCreate
 * reads the arguments back, which is what restores them when the system recreates the fragment,
 * and a saved state replaces currentMillis with the day shown before. onCreateDialog builds the
 * bar and three NumberPickers, sets the year range from min and max, then narrows months and days
 * for the chosen year and month through updateMonthRange and updateDayRange, which run again
 * whenever year or month changes. getSelectedMillis turns the wheels back into a time clamped to
 * min and max, used by both 确定 and onSaveInstanceState.
 */
package com.ralvoria.sayhi.widget.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralvoria.sayhi.widget.pickerview.data.PickerType;
import com.ralvoria.sayhi.widget.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Bottom dialog with year, month and day wheels between a smallest and a largest time. 确定 hands
 * the chosen day (at the time of day of the current value) to the OnDateSetListener; 取消 closes.
 */
public class MyTimePickerDialog extends DialogFragment {
    /**
     * Set by Builder or, after recreation, by onCreate from the host Activity; when null, 确定 only
     * closes the dialog.
     */
    private OnDateSetListener listener;
    private boolean cyclic;
    private long minMillis;
    private long maxMillis;
    /**
     * Start value; its time of day is also kept in every result, since getSelectedMillis changes
     * only year, month and day.
     */
    private long currentMillis;
    private int themeColor;
    private PickerType type;
    private int normalTextColor;
    private int selectedTextColor;
    private int textSize;

    private static final String ARG_CYCLIC = "cyclic";
    private static final String ARG_MIN = "minMillis";
    private static final String ARG_MAX = "maxMillis";
    private static final String ARG_CURRENT = "currentMillis";
    private static final String ARG_THEME = "themeColor";
    private static final String ARG_TYPE = "type";
    private static final String ARG_NORMAL = "normalTextColor";
    private static final String ARG_SELECTED = "selectedTextColor";
    private static final String ARG_SIZE = "textSize";

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    /**
     * Min and max as calendars, filled in buildContent and read by the range updates to find the
     * months and days at the edges.
     */
    private final Calendar minCalendar = Calendar.getInstance();
    private final Calendar maxCalendar = Calendar.getInstance();

    public MyTimePickerDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each read falls back to the field's own value, so a key missing from the bundle
            // keeps what Builder set.
            cyclic = args.getBoolean(ARG_CYCLIC, cyclic);
            minMillis = args.getLong(ARG_MIN, minMillis);
            maxMillis = args.getLong(ARG_MAX, maxMillis);
            currentMillis = args.getLong(ARG_CURRENT, currentMillis);
            themeColor = args.getInt(ARG_THEME, themeColor);
            // The type check lets a missing or other-typed value leave type as it was.
            if (args.getSerializable(ARG_TYPE) instanceof PickerType) {
                type = (PickerType) args.getSerializable(ARG_TYPE);
            }
            normalTextColor = args.getInt(ARG_NORMAL, normalTextColor);
            selectedTextColor = args.getInt(ARG_SELECTED, selectedTextColor);
            textSize = args.getInt(ARG_SIZE, textSize);
        }
        if (savedInstanceState != null) {
            // After recreation the wheels restart from the day shown at save time, not from the
            // Builder's start value.
            currentMillis = savedInstanceState.getLong(ARG_CURRENT, currentMillis);
        }
        // A recreated dialog gets back the host screen, which is the listener of every caller.
        if (listener == null && getActivity() instanceof OnDateSetListener) {
            listener = (OnDateSetListener) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // yearPicker is null until onCreateDialog has built the wheels; nothing is saved then, and
        // onCreate falls back to the arguments.
        if (yearPicker != null) {
            outState.putLong(ARG_CURRENT, getSelectedMillis());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // buildContent runs here, so the pickers exist only once the dialog is made.
        dialog.setContentView(buildContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Bottom gravity with full width and wrapped height makes a sheet along the screen's
            // bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View buildContent() {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(themeColor);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView sure = barButton("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their values after dismiss, so reading them afterwards still
                // gives the shown day.
                dismiss();
                if (listener != null) {
                    listener.onDateSet(MyTimePickerDialog.this, getSelectedMillis());
                }
            }
        });
        // 44 * density turns 44 dp into px, e.g. 132 px at density 3.
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        // A weight-1 spacer pushes 取消 to the left end and 确定 to the right end.
        bar.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = wheel(wheels);
        monthPicker = wheel(wheels);
        dayPicker = wheel(wheels);
        root.addView(wheels);

        minCalendar.setTimeInMillis(minMillis);
        maxCalendar.setTimeInMillis(maxMillis);
        Calendar current = Calendar.getInstance();
        // currentMillis is clamped into min..max first, so the wheels never start outside the
        // range.
        current.setTimeInMillis(Math.max(minMillis, Math.min(maxMillis, currentMillis)));
        yearPicker.setMinValue(minCalendar.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxCalendar.get(Calendar.YEAR));
        yearPicker.setValue(current.get(Calendar.YEAR));
        // Order matters: months need the year set, days need both; Calendar.MONTH is zero-based,
        // hence the + 1.
        updateMonthRange(current.get(Calendar.MONTH) + 1);
        updateDayRange(current.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearPicker) {
                    // A year change can narrow the month range and move the month, so months are
                    // fixed before days.
                    updateMonthRange(monthPicker.getValue());
                }
                // Runs for both wheels; a month change from a 31-day month to a 30-day one moves a
                // chosen 31 to 30.
                updateDayRange(dayPicker.getValue());
            }
        };
        yearPicker.setOnValueChangedListener(rangeUpdater);
        monthPicker.setOnValueChangedListener(rangeUpdater);
        return root;
    }

    private TextView barButton(String text) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, 0, pad, 0);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getActivity());
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        // NumberPicker has text colour and size setters only from API 29; below that the platform
        // style is used.
        if (Build.VERSION.SDK_INT >= 29) {
            if (selectedTextColor != 0) {
                picker.setTextColor(selectedTextColor);
            }
            if (textSize > 0) {
                // textSize is in sp and the setter takes px, hence applyDimension.
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
            }
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateMonthRange(int wanted) {
        int year = yearPicker.getValue();
        // With min at 2020-03-15, the year 2020 offers months 3 to 12 and any later year offers 1
        // to 12.
        int min = year == minCalendar.get(Calendar.YEAR) ? minCalendar.get(Calendar.MONTH) + 1 : 1;
        int max = year == maxCalendar.get(Calendar.YEAR) ? maxCalendar.get(Calendar.MONTH) + 1 : 12;
        setRange(monthPicker, min, max, wanted);
    }

    private void updateDayRange(int wanted) {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        // clear drops the time of day and every other field, so the calendar is exactly the first
        // of the month.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = 1;
        // The month's real length: February 2024 gives 29, February 2023 gives 28.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Only in the very first and last month of the range are the day bounds cut to those of
        // min and max.
        if (year == minCalendar.get(Calendar.YEAR) && month == minCalendar.get(Calendar.MONTH) + 1) {
            min = minCalendar.get(Calendar.DAY_OF_MONTH);
        }
        if (year == maxCalendar.get(Calendar.YEAR) && month == maxCalendar.get(Calendar.MONTH) + 1) {
            max = maxCalendar.get(Calendar.DAY_OF_MONTH);
        }
        setRange(dayPicker, min, max, wanted);
    }

    private void setRange(NumberPicker picker, int min, int max, int wanted) {
        // the old range may not hold the new bounds, so the value goes in first
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(Math.max(max, picker.getMaxValue()));
        // Example: days 1 to 31 with 31 chosen, moving to February 2023: the range widens to
        // 1..31, the value becomes min(28, 31) = 28, then the range narrows to 1..28.
        picker.setValue(Math.max(min, Math.min(max, wanted)));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Changing the range can reset wrapping in NumberPicker, so cyclic is applied again.
        picker.setWrapSelectorWheel(cyclic);
    }

    private long getSelectedMillis() {
        Calendar calendar = Calendar.getInstance();
        // Starting from currentMillis keeps its hour, minute and second; the day ranges keep the
        // set date valid, so it does not roll into the next month.
        calendar.setTimeInMillis(currentMillis);
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        // The clamp covers the time of day: with min at 2020-03-05 14:00 and a start time of
        // 10:30, choosing 2020-03-05 yields 10:30 that day, which is raised to min.
        return Math.max(minMillis, Math.min(maxMillis, calendar.getTimeInMillis()));
    }

    public static class Builder {
        private OnDateSetListener listener;
        /**
         * Defaults: wrapping wheels, a range from the epoch (0) to the moment the Builder was
         * made, starting at that moment.
         */
        private boolean cyclic = true;
        private long minMillis;
        private long maxMillis = System.currentTimeMillis();
        private long currentMillis = System.currentTimeMillis();
        private int themeColor = Color.parseColor("#d2b579");
        private PickerType type = PickerType.YEAR_MONTH_DAY;
        private int normalTextColor;
        private int selectedTextColor;
        private int textSize;

        public Builder setListener(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillis(long minMillis) {
            this.minMillis = minMillis;
            return this;
        }

        public Builder setMaxMillis(long maxMillis) {
            this.maxMillis = maxMillis;
            return this;
        }

        public Builder setCurrentMillis(long currentMillis) {
            this.currentMillis = currentMillis;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setType(PickerType type) {
            this.type = type;
            return this;
        }

        public Builder setNormalTextColor(int normalTextColor) {
            this.normalTextColor = normalTextColor;
            return this;
        }

        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        /** In sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** A new dialog with the settings made so far. */
        public MyTimePickerDialog build() {
            MyTimePickerDialog dialog = new MyTimePickerDialog();
            // The fields serve the first creation; the arguments below carry the same values over
            // a recreation, except the listener, which is not put in the bundle.
            dialog.listener = listener;
            dialog.cyclic = cyclic;
            dialog.minMillis = minMillis;
            dialog.maxMillis = maxMillis;
            dialog.currentMillis = currentMillis;
            dialog.themeColor = themeColor;
            dialog.type = type;
            dialog.normalTextColor = normalTextColor;
            dialog.selectedTextColor = selectedTextColor;
            dialog.textSize = textSize;
            Bundle args = new Bundle();
            args.putBoolean(ARG_CYCLIC, cyclic);
            args.putLong(ARG_MIN, minMillis);
            args.putLong(ARG_MAX, maxMillis);
            args.putLong(ARG_CURRENT, currentMillis);
            args.putInt(ARG_THEME, themeColor);
            args.putSerializable(ARG_TYPE, type);
            args.putInt(ARG_NORMAL, normalTextColor);
            args.putInt(ARG_SELECTED, selectedTextColor);
            args.putInt(ARG_SIZE, textSize);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
