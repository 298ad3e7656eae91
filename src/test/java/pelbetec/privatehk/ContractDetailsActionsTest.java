package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

import scanner.ScanManager;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;

import trader.tab.TabManager;

import twslaunch.jconnection.ServerConnection;

/**
 * Simulation actions that ask the server: the expiration dates of the selected contract come from
 * its definitions; the scanner parameters are asked for again, and forgotten on reset.
 */
class ContractDetailsActionsTest
{
	private static final char SOH = '\u0001';

	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void shutdown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theExpirationDatesOfTheSelectedContractAreWrittenFromItsDefinitions() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = connect(server);
			Instrument2 option = new Instrument2(3001, "ACME", SecurityType.OPT, "SMART", "USD");
			app.register(TabManager.class, new TabManager() {
				@Override
				public Position position()
				{
					return new Position(option, null);
				}
			});
			try (Socket peer = server.accept()) {
				PrivateHotkeyAction action = action("Expiration dates action", ExpirationDatesAction.class);
				action.takeAction(app, null);

				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(read(peer.getInputStream(), "320="));
				assertTrue(id.find());
				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=3001" + SOH + "55=ACME" + SOH + "167=OPT" + SOH + "541=20270115" + SOH);
				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=3002" + SOH + "55=ACME" + SOH + "167=OPT" + SOH + "541=20261218" + SOH);

				assertEquals(List.of("Expiration dates of " + option.getDescription() + ": 20261218,20270115"), output);
			}
		}
	}

	@Test
	void theDetailsOfTheSelectedContractAreWritten() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = connect(server);
			Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			app.register(TabManager.class, new TabManager() {
				@Override
				public Position position()
				{
					return new Position(ibm, null);
				}
			});
			try (Socket peer = server.accept()) {
				action("Ec dialog action", EcDialogAction.class).takeAction(app, null);

				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(read(peer.getInputStream(), "320="));
				assertTrue(id.find());
				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=1" + SOH + "6008=8314" + SOH + "55=IBM" + SOH + "167=STK" + SOH + "207=NYSE" + SOH);

				assertEquals(1, output.size());
				assertTrue(output.get(0).endsWith("(8314)"), output.toString());
			}
		}
	}

	@Test
	void aContractWithoutExpirationsIsNotAskedFor()
	{
		ClientApp app = ClientApp.create();
		app.register(TabManager.class, new TabManager() {
			@Override
			public Position position()
			{
				return new Position(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), null);
			}
		});
		action("Expiration dates action", ExpirationDatesAction.class).takeAction(app, null);

		assertEquals(List.of("The EC currently selected does not support expiration dates. Please enter a valid EC"), output);
	}

	@Test
	void theScannerParametersAreAskedForAndForgottenOnReset() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = connect(server);
			ScanManager scanner = app.getScannerManager();
			ScanParameterResponse arrived = new ScanParameterResponse(ScanParameterResponse.EMPTY.getInstruments(), ScanParameterResponse.EMPTY.getLocationTree(),
					ScanParameterResponse.EMPTY.getScanTypes(), ScanParameterResponse.EMPTY.getFilters(), new scanner.ConfigItem("ScanParameterResponse"), null);
			scanner.setScanParameters(ScanParametersContext.Default, arrived);
			try (Socket peer = server.accept()) {
				action("Simulation 174", SimulationMgr$174.class).takeAction(app, null);
				assertTrue(read(peer.getInputStream(), "6040=10001").contains(SOH + "35=U" + SOH + "6040=10001" + SOH));

				assertSame(arrived, scanner.getScanParameters(ScanParametersContext.Default, null));
				action("Simulation 173", SimulationMgr$173.class).takeAction(app, null);
				assertSame(ScanParameterResponse.EMPTY, scanner.getScanParameters(ScanParametersContext.Default, null));
				assertSame(ScanParameterResponse.EMPTY, scanner.getLatestParameters());
			}
		}
	}

	private PrivateHotkeyAction action(String name, Class<?> type)
	{
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction(name);
		assertTrue(type.isInstance(action), name);
		PrivateHotkeyAction.setOutput(output::add);
		return action;
	}

	private static ClientApp connect(ServerSocket server) throws Exception
	{
		ClientApp app = ClientApp.create();
		ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
		connection.connect();
		app.register(ServerConnection.class, connection);
		return app;
	}

	private static String read(InputStream in, String until) throws Exception
	{
		StringBuilder received = new StringBuilder();
		byte[] buffer = new byte[1024];
		while (!received.toString().contains(until)) {
			int n = in.read(buffer);
			assertTrue(n > 0, received.toString());
			received.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
		}
		return received.toString();
	}
}
