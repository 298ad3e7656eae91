package feature.bot.statemachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.bot.statemachine.commands.OptionFilter;
import feature.bot.statemachine.commands.datamodels.OptionChainModel;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import twslaunch.jconnection.ServerConnection;

/**
 * An option chain for the bot: the fetcher asks for the underlying's options through the contract
 * details path, and with nothing chosen keeps the nearest expiry after today and eight strikes
 * around the middle of the chain.
 */
class OptionChainFetcherTest
{
	private static final char SOH = '\u0001';

	@AfterEach
	void shutdown()
	{
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theChainIsNarrowedToTheNearestExpiryAndEightMiddleStrikes() throws Exception
	{
		ClientApp app = ClientApp.create();
		// a symbol of its own: its definitions stay in the contract lookup, which the later tests share
		Instrument2 underlying = new Instrument2(9101, "OCFT", SecurityType.STK, "SMART", "USD");
		AtomicReference<OptionChainModel> delivered = new AtomicReference<OptionChainModel>();
		OptionChainFetcher fetcher = new OptionChainFetcher(underlying, new OptionFilter(Collections.<String>emptyList(), null, null), 0);
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				fetcher.start(delivered::set);
				String request = read(peer.getInputStream());
				assertTrue(request.contains(SOH + "35=c" + SOH), request);
				assertTrue(request.contains(SOH + "55=OCFT" + SOH) && request.contains(SOH + "167=OPT"), request);
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(request);
				assertTrue(id.find());
				// three expiries (today, in 3 and in 10 days), fifteen strikes each: 80 to 150
				LocalDate today = LocalDate.now();
				String[] expiries = { day(today), day(today.plusDays(3)), day(today.plusDays(10)) };
				List<String> answers = new ArrayList<String>();
				int conid = 5000;
				for (String expiry : expiries) {
					for (int strike = 80; strike <= 150; strike += 5) {
						answers.add("35=d" + SOH + "322=" + id.group(1) + SOH + "393=45" + SOH + "6008=" + (conid++) + SOH + "55=OCFT" + SOH
								+ "167=OPT" + SOH + "207=SMART" + SOH + "15=USD" + SOH + "541=" + expiry + SOH + "202=" + strike + SOH);
					}
				}
				for (String answer : answers) {
					app.processMessage(answer);
				}
			}
		}
		OptionChainModel model = delivered.get();
		assertNotNull(model);
		// without a quote the strikes start four rows below the middle one (index 7): 95 to 130
		assertEquals(8, model.getRowCount());
		for (int row = 0; row < 8; row++) {
			elrelin.BatchDefinition definition = model.getValueAt(row, 0).getInstrument().getDefinition();
			assertEquals(day(LocalDate.now().plusDays(3)), definition.getExpiry());
			assertEquals(95 + 5 * row, definition.getStrike(), 0.0);
		}
		fetcher.destroy();
		assertEquals(0, model.getRowCount());
	}

	private static String day(LocalDate date) {
		return date.format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
