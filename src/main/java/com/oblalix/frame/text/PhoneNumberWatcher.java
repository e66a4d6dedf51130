/*
 * Shapes phone number input: the first character must be 1, the length is capped at 11, and
 * inserted text must be digits only.
 */
package com.oblalix.frame.text;

import android.text.Editable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听手机号输入格式
 *
 */
public class PhoneNumberWatcher extends ValidatingTextWatcher {

	public PhoneNumberWatcher(EditableCallback callback) {
		super(callback);
	}

	@Override
	public void validate(Editable text) {
		if (currentText.length() == 1 && !currentText.equals("1")) {
			text.delete(changeStart, changeStart + count);
		} else if (currentText.length() > 11) { // 防止从最后面增加
			text.delete(changeStart, changeStart + count);
		} else {
			Pattern pattern = Pattern.compile("^[0-9]{1,}$");
			// Only the inserted range is tested, so pasting 1a2 into an empty field removes all of
			// it. A deletion has count 0 and removes nothing further.
			Matcher matcher = pattern.matcher(currentText
					.substring(changeStart, changeStart + count));
			System.out.println(matcher.matches());
			if (!matcher.matches()) {
				text.delete(changeStart, changeStart + count);
			}
		}
	}

}
