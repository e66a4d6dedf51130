/*
 * Caps a username at 15 characters and removes any inserted run holding a character outside
 * letters, digits and underscore.
 */
package com.oblalix.frame.text;

import android.text.Editable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户名输入框监听
 * <p>
 * 用户名[a-zA-Z0-9_]
 */
public class UsernameInputWatcher extends ValidatingTextWatcher {

	public UsernameInputWatcher(EditableCallback callback) {
		super(callback);
	}

	@Override
	public void validate(Editable text) {
		if (currentText.length() > 15) {
			text.delete(changeStart, changeStart + count);
		} else {
			Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{1,}$");
			// A paste of ab-c is dropped entirely, not just the hyphen, because the whole inserted
			// range is tested.
			Matcher matcher = pattern.matcher(currentText
					.substring(changeStart, changeStart + count));
			if (!matcher.matches()) {
				text.delete(changeStart, changeStart + count);
			}
		}
	}
}
