package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.bot.ui.BotWindow;
import feature.bot.ui.CarouselItemButton;
import feature.ui.carousel.CarouselPanel;

/**
 * The trading assistant at the stand-in server: its menu item opens the window, and what the user
 * types goes to the stand-in's language service, whose answer picks the command that runs.
 */
class TradingAssistantTest extends StandInSupport {

	private static ClientApp app;
	private static MainFrame frame;
	private static BotWindow bot;

	@BeforeAll
	static void start() throws Exception {
		frame = logOn();
		app = ClientApp.getInstance();
		JMenuItem item = waitOnEdt(() -> item(frame.getJMenuBar(), "Trading Assistant"));
		runOnEdt(item::doClick);
		bot = waitOnEdt(() -> window(BotWindow.class));
		// the bot's welcome: its start is done
		waitOnEdt(() -> button(bot, "Welcome"));
	}

	@AfterAll
	static void stop() throws Exception {
		// the P&L of the account requests made the account's partition: later tests start without it
		feature.partitions.PartitionManager.getInstance().delete(app.getAccountService().getSelectedAccount());
		close(frame);
	}

	@Test
	void theMenuItemOpensTheWindowWithTheWelcome() throws Exception {
		assertTrue(bot.isShowing());
		assertNotNull(button(bot, "Demo"));
	}

	@Test
	void aQuoteRequestShowsTheStandInsQuote() throws Exception {
		long typed = System.currentTimeMillis();
		type("quote ACME");
		String answer = waitOnEdt(() -> text(t -> t.startsWith("ACME: last ")));
		// the quote data fetcher ends its wait once the quote has come, not at its timeout of 2000 ms
		long took = System.currentTimeMillis() - typed;
		assertTrue(took < 2000, took + " ms");
		Matcher prices = Pattern.compile("ACME: last ([0-9.,]+), bid ([0-9.,]+), ask ([0-9.,]+)").matcher(answer);
		assertTrue(prices.matches(), answer);
		assertTrue(Double.parseDouble(prices.group(2)) < Double.parseDouble(prices.group(3)), answer);
	}

	@Test
	void theQuotesMarketDepthButtonShowsTheBotsDepthBook() throws Exception {
		type("quote BOLT");
		waitOnEdt(() -> text(t -> t.startsWith("BOLT: last ")));
		AbstractButton depth = waitOnEdt(() -> buttons(bot, "Market Depth").stream().reduce((a, b) -> b).orElse(null));
		runOnEdt(depth::doClick);
		// the stand-in's book: five levels a side, in a bid and an ask table
		assertEquals(2, waitOnEdt(() -> book("BOLT").size() >= 2 ? book("BOLT").size() : null));
	}

	@Test
	void aQuoteOfTwoContractsOffersBothAsACarouselWhosePageAnswers() throws Exception {
		type("quote CRUX IDX");
		waitOnEdt(() -> text(t -> t.startsWith("Hold on and I'll give you a few choices")));
		// a page a contract, each with its quote; the user chooses the second and asks for its depth
		CarouselPanel carousel = waitOnEdt(() -> find(bot, CarouselPanel.class, c -> c.isShowing()));
		CarouselItemButton idx = waitOnEdt(() -> find(carousel, CarouselItemButton.class, q -> q.getText().startsWith("IDX: last ")));
		assertNotNull(find(carousel, CarouselItemButton.class, q -> q.getText().startsWith("CRUX: last ")));
		runOnEdt(() -> idx.dispatchEvent(new java.awt.event.MouseEvent(idx, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false,
				java.awt.event.MouseEvent.BUTTON1)));
		AbstractButton depth = waitOnEdt(() -> buttons(carousel, "Market Depth").stream().filter(AbstractButton::isEnabled).findFirst().orElse(null));
		runOnEdt(depth::doClick);
		// the chosen page's command answers: the depth book of its contract; the page stays in the carousel's place
		assertEquals(2, waitOnEdt(() -> book("IDX").size() >= 2 ? book("IDX").size() : null));
		assertFalse(carousel.isShowing());
		assertTrue(idx.isShowing());
	}

	@Test
	void aQuoteOfASymbolTheServerDoesNotKnowIsRefused() throws Exception {
		type("quote XYZQ");
		assertNotNull(waitOnEdt(() -> text(t -> t.startsWith("I am not able to find 'XYZQ' ticker"))));
	}

	@Test
	void anAccountRequestShowsTheAccountsValuesAndItsButtonOpensTheAccountWindow() throws Exception {
		type("account balance");
		String values = waitOnEdt(() -> text(t -> t.startsWith("Market Value: ")));
		assertTrue(values.matches("Market Value: .*\nCurrent Available Funds: [0-9,.]+ USD\nP&L: [-0-9,.]+ USD"), values);
		AbstractButton account = waitOnEdt(() -> buttons(bot, "Account Window").stream().reduce((a, b) -> b).orElse(null));
		runOnEdt(account::doClick);
		assertNotNull(waitOnEdt(() -> window(jalrotor.AccountPanel.class)));
	}

	@Test
	void aWithdrawalRequestIsAnsweredFromTheServersAccountData() throws Exception {
		type("how much can I withdraw");
		assertNotNull(waitOnEdt(() -> text(t -> t.matches("You can withdraw [0-9,.]+ USD from DU100001"))));
	}

	@Test
	void aBuyOrderGoesOutOnlyOnceTheUserConfirmsIt() throws Exception {
		type("buy 7 ACME at the bid");
		String question = waitOnEdt(() -> text(t -> t.startsWith("Buy 7 ACME LMT ")));
		AbstractButton submit = waitOnEdt(() -> button(bot, "Submit"));
		Thread.sleep(500);
		assertNull(order(), "nothing goes out before the user confirms");
		runOnEdt(submit::doClick);
		OpenOrder sent = waitOnEdt(TradingAssistantTest::order);
		assertEquals(Double.parseDouble(question.substring("Buy 7 ACME LMT ".length())), sent.getLimitPrice());
		assertEquals(1001, sent.getInstrument().getConid());
	}

	@Test
	void anOrderTheServerRefusesIsAnsweredAsEndedUnfilled() throws Exception {
		// a limit of 0: the stand-in refuses the order (its reason shows in a dialog), and the assistant tells of it
		type("buy 4 CRUX at 0");
		waitOnEdt(() -> text(t -> t.equals("Buy 4 CRUX LMT 0.0")));
		AbstractButton submit = waitOnEdt(() -> buttons(bot, "Submit").stream().reduce((a, b) -> b).orElse(null));
		runOnEdt(submit::doClick);
		java.awt.Window reason = waitOnEdt(() -> window(javax.swing.JDialog.class, d -> find(d, javax.swing.JOptionPane.class) != null
				&& "A limit order needs a price".equals(String.valueOf(find(d, javax.swing.JOptionPane.class).getMessage()))));
		runOnEdt(reason::dispose);
		assertNotNull(waitOnEdt(() -> text(t -> t.equals("Your order is canceled."))));
	}

	@Test
	void aLimitPriceAskedForIsRoundedToTheContractsTick() throws Exception {
		type("buy 2 IDX");
		assertNotNull(waitOnEdt(() -> text(t -> t.equals("What limit price would you like to use?"))));
		type("4500.1");
		// the stand-in's tick of the future is 0.25: a buy rounds up to it
		assertNotNull(waitOnEdt(() -> text(t -> t.equals("I am rounding the price to 4500.25"))));
		assertNotNull(waitOnEdt(() -> text(t -> t.equals("Buy 2 IDX LMT 4500.25"))));
	}

	@Test
	void anOrderOfNoSharesIsRefused() throws Exception {
		type("buy 0 ACME");
		assertNotNull(waitOnEdt(() -> text(t -> t.equals("Minimum allowed order size for given contract is 1"))));
	}

	@Test
	void aRequestTheServiceDoesNotUnderstandGetsTheBotsOwnAnswer() throws Exception {
		type("hello there");
		assertNotNull(waitOnEdt(() -> text(t -> t.startsWith("I'm sorry") || t.startsWith("Unfortunately") || t.startsWith("I'm afraid"))));
	}

	private static OpenOrder order() {
		return app.getOrdersManager().orders().stream().filter(o -> o.getSizeValue() == 7).findFirst().orElse(null);
	}

	private static void type(String text) throws Exception {
		runOnEdt(() -> {
			JTextField input = find(bot, JTextField.class, f -> f.isEditable());
			input.setText(text);
			input.postActionEvent();
		});
	}

	/** The text of a card that is wanted, null while there is none. */
	private static String text(Predicate<String> wanted) {
		return findAll(bot, JTextComponent.class).stream().filter(t -> !t.isEditable()).map(JTextComponent::getText).filter(wanted).findFirst().orElse(null);
	}

	private static List<javax.swing.JTable> tables(Predicate<javax.swing.JTable> which) {
		List<javax.swing.JTable> all = findAll(bot, javax.swing.JTable.class);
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
		List<AbstractButton> all = findAll(c, AbstractButton.class);
		all.removeIf(b -> !b.isShowing() || !text.equals(b.getText()));
		return all;
	}
}
