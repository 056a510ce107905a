/*
 * Cuts an EditText's text back to a maximum length after each change.
 */
package com.jalnoren.plugin.account.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制宝宝昵称长度：超出的字符被截掉，光标留在末尾
 */
public class BabyInfoMaxLengthWatcher implements TextWatcher {
    private final int maxLength;
    private final EditText editText;

    public BabyInfoMaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts UTF-16 units. Deleting here fires the watcher again, but the text then
        // fits, so that second pass does nothing; example: maxLength 8 and a 10-character paste
        // keep the first 8.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            // The cursor is moved to the new end because it may have pointed into the removed
            // text.
            editText.setSelection(s.length());
        }
    }
}
