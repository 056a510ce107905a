/*
 * Collects up to four typed digits in a StringBuilder and mirrors them into four single-character
 * cells. handleKey maps a keypad view id to a digit or to delete, edits the buffer, redraws, then
 * calls the listener with the whole input. end is true only when a digit fills the fourth cell.
 * clearInput empties the buffer and redraws without telling the listener.
 */
package com.jalnoren.plugin.ump.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.databinding.UmpLayoutInputTextViewBinding;

/**
 * The four digit cells of the birth year typed on the keypad; the listener hears each change and
 * whether the fourth digit ended the input.
 */
public class UmpInputTextView extends LinearLayout {

    public interface OnInputListener {
        void onInputChanged(String input, boolean end);
    }

    private static final int LENGTH = 4;
    private final StringBuilder input = new StringBuilder();
    private final UmpLayoutInputTextViewBinding binding;
    private OnInputListener listener;

    public UmpInputTextView(Context context) {
        this(context, null);
    }

    public UmpInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = UmpLayoutInputTextViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void clearInput() {
        input.setLength(0);
        refresh();
    }

    /**
     * Applies the keypad key with this view id: a digit, or delete.
     */
    public void handleKey(int keyId) {
        if (keyId == R.id.umpNumberLayoutDelete) {
            // Delete on an empty input still redraws and notifies, with end false.
            if (input.length() > 0) input.deleteCharAt(input.length() - 1);
            refresh();
            notifyListener(false);
            return;
        }
        int digit = digitOf(keyId);
        // Unknown ids and digits after the fourth are dropped with no redraw or callback.
        if (digit < 0 || input.length() >= LENGTH) return;
        input.append(digit);
        refresh();
        // Example: typing 2, 0, 1, 5 calls back with "2", "20", "201" (end false) and "2015" (end
        // true).
        notifyListener(input.length() == LENGTH);
    }

    private static int digitOf(int id) {
        // Array position equals the digit, so the loop index is the result; -1 means not a digit
        // key.
        int[] keys = {R.id.umpNumberLayoutZero, R.id.umpNumberLayoutOne, R.id.umpNumberLayoutTwo,
                R.id.umpNumberLayoutThree, R.id.umpNumberLayoutFour, R.id.umpNumberLayoutFive,
                R.id.umpNumberLayoutSix, R.id.umpNumberLayoutSeven, R.id.umpNumberLayoutEight,
                R.id.umpNumberLayoutNine};
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == id) return i;
        }
        return -1;
    }

    private void notifyListener(boolean end) {
        if (listener != null) listener.onInputChanged(input.toString(), end);
    }

    private void refresh() {
        if (binding == null) return;
        String s = input.toString();
        // Each cell shows its own character or nothing, so cells freed by delete go blank.
        binding.inputText1.setText(s.length() > 0 ? s.substring(0, 1) : "");
        binding.inputText2.setText(s.length() > 1 ? s.substring(1, 2) : "");
        binding.inputText3.setText(s.length() > 2 ? s.substring(2, 3) : "");
        binding.inputText4.setText(s.length() > 3 ? s.substring(3, 4) : "");
    }
}
