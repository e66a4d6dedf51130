/*
 * Types keys one at a time into a real EditText that carries each ValidatingTextWatcher, so the
 * watcher's filtering runs after every character. Each test then checks the text left in the
 * field. The amount, integer, phone and code watchers each get a test, and the code test also
 * counts onValidated callbacks.
 */
package com.oblalix.frame.text;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input rules of the text watchers, typed one character at a time as a user would. */
@RunWith(RobolectricTestRunner.class)
public class InputWatcherRulesTest {

	/**
	 * Shared counter raised by every watcher built through counting(); reset before the code test
	 * reads it.
	 */
	private int callbacks;

	/**
	 * Appending one character at a time fires the watcher per keystroke, so refused characters are
	 * removed as they are typed rather than the whole string being judged at once.
	 */
	private String type(ValidatingTextWatcher watcher, String keys) {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.addTextChangedListener(watcher);
		for (char c : keys.toCharArray()) {
			field.append(String.valueOf(c));
		}
		return field.getText().toString();
	}

	private EditableCallback counting() {
		return new EditableCallback() {
			@Override
			public void onValidated(Editable text) {
				callbacks++;
			}
		};
	}

	@Test
	public void amountStartsWithOneToNineHasNoPointAndAtMostSixDigits() {
		// A leading 0 is refused, leaving empty; in 1.2 the point is refused, giving 12; the
		// seventh digit of 1234567 is refused.
		assertEquals("", type(new AmountInputWatcher(counting()), "0"));
		assertEquals("12", type(new AmountInputWatcher(counting()), "1.2"));
		assertEquals("123456", type(new AmountInputWatcher(counting()), "1234567"));
		// Edits other than appending: 105 without its first digit would be 05 and shows as 5, and
		// inserting 08 before 5 would give 085 and shows as 85.
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.addTextChangedListener(new AmountInputWatcher(counting()));
		field.append("105");
		field.getText().delete(0, 1); // the first digit deleted leaves no leading zero
		assertEquals("5", field.getText().toString());
		field.getText().insert(0, "08"); // nor does a paste in front
		assertEquals("85", field.getText().toString());
	}

	@Test
	public void integerKeepsDigitsAndDropsALeadingZeroUnlessAPointFollows() {
		assertEquals("", type(new IntegerInputWatcher(counting()), "a"));
		// Typing 0 then 5 ends as 0, because after a lone zero only a point is let through, as 0.5
		// shows.
		assertEquals("0", type(new IntegerInputWatcher(counting()), "05"));
		assertEquals("0.5", type(new IntegerInputWatcher(counting()), "0.5"));
	}

	@Test
	public void phoneNumberStartsWithOneHasDigitsOnlyAndAtMostElevenOfThem() {
		// A first digit other than 1 is refused, the letter x is dropped, and the twelfth digit is
		// refused.
		assertEquals("", type(new PhoneNumberWatcher(counting()), "2"));
		assertEquals("13", type(new PhoneNumberWatcher(counting()), "1x3"));
		assertEquals("13800138000", type(new PhoneNumberWatcher(counting()), "138001380001"));
	}

	@Test
	public void codeHasDigitsOnlyAndAtMostSixAndEachChangeIsReported() {
		assertEquals("12", type(new CodeInputWatcher(counting()), "1a2"));
		// Reset after the first run so only the second run's callbacks are counted.
		callbacks = 0;
		assertEquals("123456", type(new CodeInputWatcher(counting()), "1234567"));
		// Seven keystrokes give at least seven callbacks, so the refused seventh digit is still
		// reported.
		assertEquals(true, callbacks >= 7);
	}
}
