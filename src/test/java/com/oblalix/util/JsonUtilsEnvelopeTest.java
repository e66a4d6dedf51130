/*
 * Checks how JsonUtils reads the response envelope under Robolectric. handleResponse parses the
 * string into a Map and reacts to its code: 1 passes with no toast and no started activity; −105
 * toasts the msg and starts LoginActivity once; any other code toasts the msg and fails. The list
 * helpers return empty lists rather than null when the field or the success is missing.
 */
package com.oblalix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.oblalix.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The response envelope: code 1 passes, -105 sends the user to login, other codes show msg. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsEnvelopeTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own activity and its
	 * own started-activity queue.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void successPassesQuietlyAndItsRecordsAreRead() {
		Map res = JsonUtils.handleResponse(activity, "{\"code\":1,\"msg\":\"ok\",\"records\":[{\"a\":1}]}");
		assertTrue(JsonUtils.isSuccess(res));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// getRecords reads the "records" array; asking getListField for an absent key gives an
		// empty list.
		assertEquals(1, JsonUtils.getRecords(activity, res).size());
		assertEquals(0, JsonUtils.getListField(activity, res, "missing").size());
	}

	@Test
	public void expiredSessionOpensLoginOnce() {
		JsonUtils.handleResponse(activity, "{\"code\":-105,\"msg\":\"请先登录\"}");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// The second call returns null, so exactly one login screen was started.
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void otherCodesAndNoAnswerShowAMessageAndFail() {
		Map res = JsonUtils.handleResponse(activity, "{\"code\":0,\"msg\":\"余额不足\"}");
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		assertFalse(JsonUtils.isSuccess(res));
		// isSuccess(null) fails and leaves the network-error message as the latest toast.
		assertFalse(JsonUtils.isSuccess(null));
		assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(0, JsonUtils.parseRecords(activity, "{\"code\":0,\"msg\":\"x\"}").size());
		// With no msg in the envelope, the toast falls back to the network-error message.
		assertEquals(0, JsonUtils.parseRecords(activity, "{\"code\":0}").size()); // no msg: the network message
		// An envelope with no code but an empty addressList still gives size 0.
		assertEquals(0, JsonUtils.parseListField(activity, "addressList", "{\"addressList\":[]}").size());
		assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
	}
}
