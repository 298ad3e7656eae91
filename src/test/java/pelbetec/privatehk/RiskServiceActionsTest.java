package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import bravania.OdmTransporterImpl;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * The on-demand risk simulations: the portfolio analytics request and the risk summary go to the
 * risk server that the setting names, and its answers reach the action.
 */
class RiskServiceActionsTest
{
	private static HttpServer server;
	private static final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@BeforeAll
	static void startRiskServer() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
			byte[] answer = ("answer to " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		System.setProperty(OdmTransporterImpl.URL_PROPERTY, "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
	}

	@AfterAll
	static void stopRiskServer()
	{
		server.stop(0);
		System.clearProperty(OdmTransporterImpl.URL_PROPERTY);
	}

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	private SimulationMgr activeSession()
	{
		ClientApp app = ClientApp.create();
		ClientApp.getSession().setActive(true);
		app.getAccountManager().select(new AccountSpec("DU100001"));
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		return mgr;
	}

	@Test
	void theAnalyticsOfTheCurrentAccountAreAskedForAndShown() throws Exception
	{
		SimulationMgr mgr = activeSession();
		PrivateHotkeyAction action = mgr.getAction("Portfolio analytics action");
		assertTrue(action instanceof PortfolioAnalyticsAction);
		action.setArgument("20261201");

		action.takeAction(ClientApp.getInstance(), null);

		assertEquals("POST /portfolio/analytics id=test&portfolios=DU100001&nav=true&date=20261201", requests.poll(10, TimeUnit.SECONDS));
		long end = System.currentTimeMillis() + 10000;
		while (!output.contains("Portfolio analytics: answer to /portfolio/analytics")) {
			assertTrue(System.currentTimeMillis() < end, output.toString());
			Thread.sleep(20);
		}
	}

	@Test
	void anInactiveSessionAsksNothing() throws Exception
	{
		SimulationMgr mgr = activeSession();
		ClientApp.getSession().setActive(false);
		PrivateHotkeyAction action = mgr.getAction("Risk service refresh action");
		assertTrue(action instanceof RiskServiceRefreshAction);

		action.takeAction(ClientApp.getInstance(), null);

		assertEquals(null, requests.poll(500, TimeUnit.MILLISECONDS));
	}
}
