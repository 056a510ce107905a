/*
 * Three equal-width text cells in a row: the previous value, the selected value and the next one.
 * The value is kept inside minValue..maxValue, and every change redraws all three cells through
 * refresh. refresh labels a value from displayedValues, indexed from minValue, or with its number,
 * and blanks values out of range. Taps on the side cells step by one through stepValue, the only
 * path that notifies the listener; setValue and the range setters change the value silently. The
 * selected cell and the two side cells are styled separately, with sizes in pixels.
 */
package com.jalnoren.plugin.ump.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picker showing the selected value between its neighbours; tapping a neighbour or stepping
 * moves the selection and tells the listener.
 */
public class NumberPicker extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final TextView previous;
    private final TextView selected;
    private final TextView next;
    /**
     * Optional labels: entry i names value minValue + i; null means plain numbers.
     */
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    /**
     * Min, max and value all start at 0; the setters keep the value inside the range.
     */
    private int value;
    private OnValueChangeListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        previous = cell(context);
        selected = cell(context);
        next = cell(context);
        addView(previous);
        addView(selected);
        addView(next);
        // The left cell steps down and the right cell steps up, one value per tap.
        previous.setOnClickListener(v -> stepValue(false, 1));
        next.setOnClickListener(v -> stepValue(true, 1));
        refresh();
    }

    private TextView cell(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the row into three equal cells.
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return view;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    /**
     * Sets the value without telling the listener.
     */
    public void setValue(int value) {
        // Clamps to the current range, so set min and max first: setValue(2000) while the range is
        // still 0..0 leaves 0.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        refresh();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising the minimum pulls the value up to it without notifying the listener.
        if (value < minValue) value = minValue;
        refresh();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) value = maxValue;
        refresh();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        refresh();
    }

    /**
     * Moves the selection by count (up when increment) and tells the listener.
     */
    public void stepValue(boolean increment, int count) {
        int old = value;
        // At an end of the range the step does nothing and the listener is not called. Example:
        // value 2009, max 2010, step up by 3 gives 2010.
        int target = Math.max(minValue, Math.min(maxValue, value + (increment ? count : -count)));
        if (target == old) return;
        value = target;
        refresh();
        if (listener != null) listener.onValueChange(this, old, value);
    }

    private String label(int index) {
        // Out-of-range values show blank, which empties the side cell at each end.
        if (index < minValue || index > maxValue) return "";
        // Example: minValue 1990 with labels {"A","B"}: 1991 shows "B", and 1992 falls back to
        // "1992" because index 2 is past the array.
        if (displayedValues != null && index - minValue < displayedValues.length) {
            return displayedValues[index - minValue];
        }
        return String.valueOf(index);
    }

    private void refresh() {
        // Skips drawing while the cells are not yet created.
        if (selected == null) return;
        previous.setText(label(value - 1));
        selected.setText(label(value));
        next.setText(label(value + 1));
    }

    public void setFadingEdgeEnabled(boolean enabled) {
        setHorizontalFadingEdgeEnabled(enabled);
    }

    public void setDividerColor(int color) {
        // the picker draws no dividers
    }

    /**
     * Selected-cell styling only; the side cells use setTextColor, setTextSize and setTypeface
     * below.
     */
    public void setSelectedTextColor(int color) {
        selected.setTextColor(color);
    }

    public void setSelectedTextSize(float px) {
        selected.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setSelectedTypeface(Typeface typeface) {
        selected.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        previous.setTextColor(color);
        next.setTextColor(color);
    }

    public void setTextSize(float px) {
        previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        next.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTypeface(Typeface typeface) {
        previous.setTypeface(typeface);
        next.setTypeface(typeface);
    }
}
