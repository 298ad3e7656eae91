package feature.secdeffarm.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import feature.layoutlib.LayoutEntry;
import feature.layoutlib.json.LayoutJsonParser;
import feature.layoutlib.json.LayoutListRequest;
import jfix.SessionFixMessage;
import jutils.async.AsyncCallback;

class LayoutListCallbackTest {
	private static final char SOH = '\u0001';

	private final AtomicReference<JSONObject> value = new AtomicReference<>();
	private final AtomicReference<Throwable> error = new AtomicReference<>();

	private LayoutListCallback request() {
		return new LayoutListCallback(new LayoutListRequest(new JSONObject().put("type", "LOCAL")),
				new AsyncCallback<JSONObject>() {
					@Override public void onValue(JSONObject v) { value.set(v); }
					@Override public void onError(Throwable t) { error.set(t); }
				});
	}

	@Test
	void theListReplyIsParsedIntoLayouts() {
		LayoutListCallback request = request();
		StringBuffer sb = new StringBuffer();
		request.encode(sb);
		assertTrue(sb.toString().contains("96={\"type\":\"LOCAL\"}"), sb.toString());

		StringBuilder list = new StringBuilder("{\"response\":[");
		for (int i = 0; i < 12; i++) {
			list.append(i == 0 ? "" : ",").append("{\"tag\":\"t").append(i)
					.append("\",\"name\":\"n\",\"description\":\"d\",\"image\":\"\",\"category_list\":[\"c\"]}");
		}
		list.append("]}");
		request.onReply(new SessionFixMessage("35=U" + SOH + "96=" + list + SOH));

		assertNull(error.get());
		List<LayoutEntry> layouts = LayoutJsonParser.extractLayoutList(value.get());
		assertEquals(12, layouts.size());
		assertEquals("t11", layouts.get(11).getTag());
		assertTrue(LayoutJsonParser.maxPageCount.get() >= 1, "12 layouts make a page of ten");
	}

	@Test
	void aRefusalReachesTheCallbackAsAnError() {
		request().onReply(new SessionFixMessage("35=U" + SOH + "58=no layouts" + SOH));
		assertNull(value.get());
		assertEquals("no layouts", error.get().getMessage());
	}
}
