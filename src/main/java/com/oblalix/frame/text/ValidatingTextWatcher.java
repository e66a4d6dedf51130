/*
 * Base for the input watchers: onTextChanged records the new text and the changed range.
 * afterTextChanged then lets the subclass validate and notifies the callback.
 */
package com.oblalix.frame.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * EditText监听
 */
public abstract class ValidatingTextWatcher implements TextWatcher {

	protected String currentText = null;
	/**
	 * 回调接口
	 */
	EditableCallback callback = null;

	protected int changeStart, count;

	public ValidatingTextWatcher(EditableCallback callback) {
		this.callback = callback;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.currentText = s.toString();
		this.changeStart = start;
		this.count = count;
	}

	/**
	 * 输入监听
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Deletes made in validate run this watcher again for the edited text, overwriting the
		// recorded fields. The callback must be non-null, or this call throws.
		validate(s);
		callback.onValidated(s);
	}

	/**
	 * 格式化特定格式
	 * 
	 * @param text
	 */
	public abstract void validate(Editable text);

}
