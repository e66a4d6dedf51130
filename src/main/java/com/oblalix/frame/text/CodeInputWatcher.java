/*
 * Limits a code field to at most 6 characters and drops any inserted text that is not all digits.
 */
package com.oblalix.frame.text;

import android.text.Editable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证码输入框监听
 */
public class CodeInputWatcher extends ValidatingTextWatcher {

	public CodeInputWatcher(EditableCallback callback) {
		super(callback);
	}

	@Override
	public void validate(Editable text) {
		if (currentText.length() > 6) {
			text.delete(changeStart, changeStart + count);
		} else {
			Pattern pattern = Pattern.compile("^[0-9]{1,}$");
			// On a deletion count is 0, so the empty substring fails the pattern, and deleting
			// that empty range changes nothing.
			Matcher matcher = pattern.matcher(currentText
					.substring(changeStart, changeStart + count));
			if (!matcher.matches()) {
				text.delete(changeStart, changeStart + count);
			}
		}
	}

}
