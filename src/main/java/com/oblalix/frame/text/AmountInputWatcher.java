package com.oblalix.frame.text;

import android.text.Editable;

import java.util.regex.Matcher;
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
		// The first character must be 1 to 9; any text with a point is cut back, and so is
		// anything beyond 6 characters.
		if (currentText.length() == 1) {
			Pattern pattern = Pattern.compile("^[1-9]{1,}$");
			Matcher matcher = pattern.matcher((currentText.toString())
					.substring(selectionStart, selectionStart + count));
			if (!matcher.matches()) {
				text.delete(selectionStart, selectionStart + count);
			}
		} else if (currentText.contains(".")) {
			text.delete(selectionStart, selectionStart + count);
		} else if (currentText.length() > 6) {
			text.delete(selectionStart, selectionStart + count);
		}
	}
}
