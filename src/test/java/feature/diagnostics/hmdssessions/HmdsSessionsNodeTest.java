package feature.diagnostics.hmdssessions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import solleza.QueryClient;
import solleza.QueryListener;
import solleza.xml.Query;

class HmdsSessionsNodeTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void aSentQueryIsListedAndCachedUntilItsRejectEndsIt() {
		QueryListener chart = new QueryListener() {
			@Override
			public String getName() {
				return "chart";
			}
		};
		app.getQueryService().register("chart", chart);
		QueryClient.forListener(chart).send(new Query[] { new Query("q7", false, true) });

		HmdsSessionsNode root = new HmdsSessionsNode(null);
		// no server connection: no session; the query (depth 2) and the cache entry with its waiting client (depth 1 + 3)
		assertEquals(4, root.depth());
		assertEquals("HMDS queries", root.getChildAt(0).toString());
		assertEquals("hmds - q7", root.getChildAt(0).getChildAt(0).toString());
		assertEquals("q7", root.getChildAt(1).getChildAt(0).toString());
		assertEquals("chart priority 0", root.getChildAt(1).getChildAt(0).getChildAt(0).getChildAt(0).toString());

		app.processMessage("35=3|372=W|6158=q7|58=no data|".replace('|', '\u0001'));
		assertEquals(0, root.depth());
		assertEquals(0, root.getChildCount());
	}
}
