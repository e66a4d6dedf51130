package com.oblalix.frame.text;

import android.text.Editable;

import java.util.regex.Pattern;

/**
 * 用于金额输入的监听, 输入第一为1-9数字, 长度为1-6
 *
 */
public class AmountInputWatcher extends ValidatingTextWatcher {

	public AmountInputWatcher(EditableCallback callback) {
		super(callback);
	}

	@Override
	public void validate(Editable text) {
		// The first character must be 1 to 9, else it is dropped, also one that a deletion or a
		// paste leaves in front; any text with a point is cut back, and so is anything beyond 6
		// characters.
		if (currentText.length() > 0 && !Pattern.matches("[1-9]", currentText.substring(0, 1))) {
			text.delete(0, 1);
		} else if (currentText.contains(".")) {
			text.delete(changeStart, changeStart + count);
		} else if (currentText.length() > 6) {
			text.delete(changeStart, changeStart + count);
		}
	}
}
