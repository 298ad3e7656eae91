package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.bot.ui.BotWindow;
import feature.bot.ui.QueryTask;
import feature.ui.carousel.CarouselPanel;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The trading assistant at the stand-in server: its menu item opens the window, and what the user
 * types goes to the stand-in's language service, whose answer picks the command that runs.
 */
class TradingAssistantTest {

	private static final long WAIT_MS = 20000;

	@TempDir
	static Path installDir;

	private static ClientApp app;
	private static MainFrame frame;
	private static BotWindow bot;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		int port = StandInServer.start(0);
		System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
		ClientMain.start("demo", "demo123", code -> { });
		app = ClientApp.getInstance();
		frame = waitFor(() -> ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing() && ClientApp.isFeedActive() ? ClientApp.getMainFrame() : null);
		JMenuItem item = waitFor(() -> menuItem(frame.getJMenuBar().getComponents(), "Trading Assistant"));
		onEdt(item::doClick);
		bot = waitFor(() -> (BotWindow) java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof BotWindow && w.isShowing()).findFirst().orElse(null));
		// the bot's welcome: its start is done
		waitFor(() -> button(bot, "Welcome"));
	}

	@AfterAll
	static void stop() throws Exception {
		// the P&L of the account requests made the account's partition: later tests start without it
		feature.partitions.PartitionManager.getInstance().delete(app.getAccountService().getSelectedAccount());
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		StandInServer.stop();
		System.clearProperty(ServerConnection.HOST_PROPERTY);
		System.clearProperty(ServerConnection.PORT_PROPERTY);
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void theMenuItemOpensTheWindowWithTheWelcome() throws Exception {
		assertTrue(bot.isShowing());
		assertNotNull(button(bot, "Demo"));
	}

	@Test
	void aQuoteRequestShowsTheStandInsQuote() throws Exception {
		type("quote ACME");
		String answer = waitFor(() -> text(t -> t.startsWith("ACME: last ")));
		Matcher prices = Pattern.compile("ACME: last ([0-9.,]+), bid ([0-9.,]+), ask ([0-9.,]+)").matcher(answer);
		assertTrue(prices.matches(), answer);
		assertTrue(Double.parseDouble(prices.group(2)) < Double.parseDouble(prices.group(3)), answer);
	}

	@Test
	void theQuotesMarketDepthButtonShowsTheBotsDepthBook() throws Exception {
		type("quote BOLT");
		waitFor(() -> text(t -> t.startsWith("BOLT: last ")));
		AbstractButton depth = waitFor(() -> buttons(bot, "Market Depth").stream().reduce((a, b) -> b).orElse(null));
		onEdt(depth::doClick);
		// the stand-in's book: five levels a side, in a bid and an ask table
		assertEquals(2, waitFor(() -> book("BOLT").size() >= 2 ? book("BOLT").size() : null));
	}

	@Test
	void aQuoteOfTwoContractsOffersBothAsACarouselWhosePageAnswers() throws Exception {
		type("quote CRUX IDX");
		waitFor(() -> text(t -> t.startsWith("Hold on and I'll give you a few choices")));
		// a page a contract, each with its quote; the user chooses the second and asks for its depth
		CarouselPanel carousel = waitFor(() -> find(bot, CarouselPanel.class, c -> c.isShowing()));
		QueryTask idx = waitFor(() -> find(carousel, QueryTask.class, q -> q.getText().startsWith("IDX: last ")));
		assertNotNull(find(carousel, QueryTask.class, q -> q.getText().startsWith("CRUX: last ")));
		onEdt(() -> idx.dispatchEvent(new java.awt.event.MouseEvent(idx, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false,
				java.awt.event.MouseEvent.BUTTON1)));
		AbstractButton depth = waitFor(() -> buttons(carousel, "Market Depth").stream().filter(AbstractButton::isEnabled).findFirst().orElse(null));
		onEdt(depth::doClick);
		// the chosen page's command answers: the depth book of its contract; the page stays in the carousel's place
		assertEquals(2, waitFor(() -> book("IDX").size() >= 2 ? book("IDX").size() : null));
		assertFalse(carousel.isShowing());
		assertTrue(idx.isShowing());
	}

	@Test
	void aQuoteOfASymbolTheServerDoesNotKnowIsRefused() throws Exception {
		type("quote XYZQ");
		assertNotNull(waitFor(() -> text(t -> t.startsWith("I am not able to find 'XYZQ' ticker"))));
	}

	@Test
	void anAccountRequestShowsTheAccountsValuesAndItsButtonOpensTheAccountWindow() throws Exception {
		type("account balance");
		String values = waitFor(() -> text(t -> t.startsWith("Market Value: ")));
		assertTrue(values.matches("Market Value: .*\nCurrent Available Funds: [0-9,.]+ USD\nP&L: [-0-9,.]+ USD"), values);
		AbstractButton account = waitFor(() -> buttons(bot, "Account Window").stream().reduce((a, b) -> b).orElse(null));
		onEdt(account::doClick);
		assertNotNull(waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof jalrotor.AccountPanel && w.isShowing()).findFirst().orElse(null)));
	}

	@Test
	void aWithdrawalRequestIsAnsweredFromTheServersAccountData() throws Exception {
		type("how much can I withdraw");
		assertNotNull(waitFor(() -> text(t -> t.matches("You can withdraw [0-9,.]+ USD from DU100001"))));
	}

	@Test
	void aBuyOrderGoesOutOnlyOnceTheUserConfirmsIt() throws Exception {
		type("buy 7 ACME at the bid");
		String question = waitFor(() -> text(t -> t.startsWith("Buy 7 ACME LMT ")));
		AbstractButton submit = waitFor(() -> button(bot, "Submit"));
		Thread.sleep(500);
		assertNull(order(), "nothing goes out before the user confirms");
		onEdt(submit::doClick);
		OpenOrder sent = waitFor(TradingAssistantTest::order);
		assertEquals(Double.parseDouble(question.substring("Buy 7 ACME LMT ".length())), sent.getLimitPrice());
		assertEquals(1001, sent.getInstrument().getConid());
	}

	@Test
	void anOrderOfNoSharesIsRefused() throws Exception {
		type("buy 0 ACME");
		assertNotNull(waitFor(() -> text(t -> t.equals("Minimum allowed order size for given contract is 1"))));
	}

	@Test
	void aRequestTheServiceDoesNotUnderstandGetsTheBotsOwnAnswer() throws Exception {
		type("hello there");
		assertNotNull(waitFor(() -> text(t -> t.startsWith("I'm sorry") || t.startsWith("Unfortunately") || t.startsWith("I'm afraid"))));
	}

	private static OpenOrder order() {
		return app.getOrdersManager().orders().stream().filter(o -> o.getSizeValue() == 7).findFirst().orElse(null);
	}

	private static void type(String text) throws Exception {
		onEdt(() -> {
			JTextField input = find(bot, JTextField.class, f -> f.isEditable());
			input.setText(text);
			input.postActionEvent();
		});
	}

	/** The text of a card that is wanted, null while there is none. */
	private static String text(Predicate<String> wanted) {
		List<JTextComponent> texts = new ArrayList<JTextComponent>();
		collect(bot, JTextComponent.class, texts);
		return texts.stream().filter(t -> !t.isEditable()).map(JTextComponent::getText).filter(wanted).findFirst().orElse(null);
	}

	private static JMenuItem menuItem(Component[] items, String text) {
		for (Component c : items) {
			if (c instanceof JMenu) {
				JMenuItem found = menuItem(((JMenu) c).getMenuComponents(), text);
				if (found != null)
					return found;
			} else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}

	private static List<javax.swing.JTable> tables(Predicate<javax.swing.JTable> which) {
		List<javax.swing.JTable> all = new ArrayList<javax.swing.JTable>();
		collect(bot, javax.swing.JTable.class, all);
		all.removeIf(which.negate());
		return all;
	}

	/** The tables of the bot's depth books of the symbol: a bid and an ask table a book. */
	private static List<javax.swing.JTable> book(String symbol) {
		return tables(t -> {
			javax.swing.JScrollPane pane = (javax.swing.JScrollPane) SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, t);
			return t.getRowCount() == 5 && pane != null && pane.getBorder() instanceof javax.swing.border.TitledBorder
					&& ((javax.swing.border.TitledBorder) pane.getBorder()).getTitle().startsWith(symbol + " ");
		});
	}

	private static List<AbstractButton> buttons(Container c, String text) {
		List<AbstractButton> all = new ArrayList<AbstractButton>();
		collect(c, AbstractButton.class, all);
		all.removeIf(b -> !b.isShowing() || !text.equals(b.getText()));
		return all;
	}

	private static AbstractButton button(Container c, String text) {
		return find(c, AbstractButton.class, b -> b.isShowing() && text.equals(b.getText()));
	}

	private static <T extends Component> void collect(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				collect((Container) child, type, found);
		}
	}

	private static <T extends Component> T find(Container c, Class<T> type, Predicate<T> which) {
		List<T> all = new ArrayList<T>();
		collect(c, type, all);
		return all.stream().filter(which).findFirst().orElse(null);
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
		long end = System.currentTimeMillis() + WAIT_MS;
		AtomicReference<T> value = new AtomicReference<T>();
		while (value.get() == null && System.currentTimeMillis() < end) {
			try {
				SwingUtilities.invokeAndWait(() -> value.set(check.get()));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			if (value.get() == null)
				Thread.sleep(50);
		}
		assertNotNull(value.get(), "waited " + WAIT_MS + " ms");
		return value.get();
	}
}
