/*
 * Keeps numeric input from starting with a non-digit, or with a leading zero that is not followed
 * by a point.
 */
package com.oblalix.frame.text;

import android.text.Editable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 整型输入控制
 */
public class IntegerInputWatcher extends ValidatingTextWatcher {

	public IntegerInputWatcher(EditableCallback callback) {
		super(callback);
	}

	@Override
	public void validate(Editable text) {
		if (currentText.length() == 1) {
			Pattern pattern = Pattern.compile("^[0-9]{1,}$");
			Matcher matcher = pattern.matcher(currentText
					.substring(changeStart, changeStart + count));
			if (!matcher.matches()) {
				text.delete(changeStart, changeStart + count);
			}
		} else if (currentText.startsWith("0") && currentText.length() > 1) { // 首字不能为0，除非!(0.xx)
			if (!currentText.substring(1, 2).equals(".")) {
				text.delete(changeStart, changeStart + count);
			}
		}
	}

}
