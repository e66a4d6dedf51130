/*
 * Performs no validation, so each change is only forwarded unchanged to the callback.
 */
package com.oblalix.frame.text;

import android.text.Editable;

/**
 * EditText不执行任务操作
 */
public class NoOpTextWatcher extends ValidatingTextWatcher {

    public NoOpTextWatcher(EditableCallback callback) {
        super(callback);
    }

    @Override
    public void validate(Editable s) {
    }
}
