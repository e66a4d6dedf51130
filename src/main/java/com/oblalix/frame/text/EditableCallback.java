package com.oblalix.frame.text;

import android.text.Editable;

/**
 * EditText回调
 */
public abstract class EditableCallback {

	/**
	 * EditText验证格式
	 * 
	 * @param text
	 */
	public abstract void onValidated(Editable text);

}
