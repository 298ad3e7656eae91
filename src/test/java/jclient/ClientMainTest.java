package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.action.MenuRegistry;
import jclient.action.ui2menu.TopLevelMenu;
import jclient.login.SessionMgr$LogonType;
import jconnection.AccountMessageListener;
import jconnection.Session;
import jconnection.usermsg.MessageCodes;
import jconnection.usermsg.MessageHandler;
import jfix.SessionFixMessage;
import jfix.FixMessageEvent;
import jfix.SessionMessage;
import jutils.health.EventThrottle;

/**
 * The program's start against the stand-in server (on a free loopback port), on a display (CI
 * runs the tests under xvfb-run).
 */
class ClientMainTest extends StandInSupport
{
	@Test
	void logsOnOpensTheMainWindowAndEndsWhenItCloses() throws Exception {
		// the IB portfolio's cash is kept for the whole run: other tests' accounts go first
		jalrotor.PortfolioType.IB.currencyPositionMap().clear();
		MainFrame frame = logOn();
		ClientApp app = ClientApp.getInstance();
		assertTrue(app.isConnected());
		assertTrue(ClientApp.isReady());
		// the logon task ran to its end: the command reader reads, the feed is active
		waitFor(() -> ClientApp.isFeedActive() ? Boolean.TRUE : null);
		assertTrue(app.lookup(twslaunch.jconnection.Connection.class).isAlive());
		assertEquals("demo", app.getUserName());
		// the login that the welcome reads: the server took it for the user
		twslaunch.jclient.login.LoginSession login = app.lookup(twslaunch.jclient.login.LoginManager.class).getSession();
		assertTrue(login.isLoggedIn());
		assertEquals("demo", login.getUserName());
		// the accounts that the server added (message 188) reached the account manager, in its order
		waitFor(() -> app.getAccountManager().getAccountCodes(null).size() == 2 ? Boolean.TRUE : null);
		assertEquals(java.util.Arrays.asList("DU100001", "DU100002"), app.getAccountManager().getAccountCodes(null));
		// the session's account is the first that the server added: its base currency
		assertEquals("USD", waitFor(() -> ClientApp.getSession().baseCurrency()));
		// orders sent to the server: their execution reports reach the orders manager, which keeps the
		// filled one and the refused one (an unknown contract), rejected
		app.sendRequest(new jfix.OrderRequest("DU100001", "10", "MKT", "NONESUCH", new jmarketrules.TickRules(0.01), -1, null));
		app.sendRequest(new jfix.OrderRequest("DU100001", "10", "MKT", "ACME", new jmarketrules.TickRules(0.01), -1, null));
		OpenOrder order = waitFor(() -> app.getOrdersManager().getOrders().stream().map(o -> (OpenOrder) o)
				.filter(o -> o.getState() == jfix.FixOrderState.FILLED).findFirst().orElse(null));
		assertEquals(10, order.getFilled());
		assertEquals("DU100001", order.getAccountSpec().getAccountCode());
		assertEquals(2, app.getOrdersManager().getOrders().size());
		assertTrue(app.getOrdersManager().getOrders().stream().anyMatch(o -> ((OpenOrder) o).getState() == jfix.FixOrderState.REJECTED));
		// the account's values that the server sends after the fill (RL) reach the IB portfolio's cash
		assertEquals("DU100001", waitFor(() -> jalrotor.PortfolioType.IB.currencyPositionMap().get("USD")).getAccount().getId());
		// the market data farm's challenge was answered at the logon: a quote request gets its quote
		QuoteRequestOrder quote = new QuoteRequestOrder();
		quote.setConid(1001);
		quote.setSecType(jfix.SecurityType.STK);
		quote.setLocalSymbol("ACME");
		assertTrue(app.sendRequest(quote));
		waitFor(() -> app.lookup(Session.class).getLog().stream().anyMatch(line -> line.matches(".* CR: (.*\\|)?35=S\\|.*")
				&& line.contains("|6158=" + quote.getRequestId() + "|")) ? Boolean.TRUE : null);
		// a row shown for the contract subscribes it at the market data farm, which streams the top of the book to the row
		Instrument2 acme = new Instrument2(1001, "ACME", jfix.SecurityType.STK, "SMART", "USD");
		BlockingQueue<MarketDataUpdate> rowData = new LinkedBlockingQueue<MarketDataUpdate>();
		RowBase row = new RowBase(null) {
			@Override
			public void onMarketData(MarketDataUpdate update) {
				rowData.add(update);
			}
		};
		row.attach(acme);
		waitFor(() -> rowData.stream().anyMatch(update -> update.getQuote().isLoaded()) ? Boolean.TRUE : null);
		row.unsubscribe();
		// the main window is the tab book that the menus act on; the welcome opened the first workspace and went
		assertSame(frame, app.getTabManager().find(window -> window == frame ? frame : null));
		assertSame(app.getTabManager(), app.lookup(trader.tab.TabHost.class));
		// a page that the menus open by name shows the window that the tab book keeps under it
		JDialog page = new JDialog(frame, "Calculator"); // $NON-NLS-1$
		app.getTabManager().getRootBook().put("Calculator", page); // $NON-NLS-1$
		SwingUtilities.invokeAndWait(() -> jclient.page.Page.named("Calculator").actionPerformed(new java.awt.event.ActionEvent(frame, 0, "Calculator"))); // $NON-NLS-1$
		assertTrue(page.isShowing());
		app.getTabManager().getRootBook().remove("Calculator"); // $NON-NLS-1$
		SwingUtilities.invokeAndWait(page::dispose);
		// the logon made the session that the menus ask active and connected
		assertTrue(app.getSessionService().isActive() && app.getSessionService().isConnected());
		assertEquals(1, java.util.Arrays.stream(frame.getContentPane().getComponents()).filter(c -> c instanceof jclient.status.StatusPanel && c.isShowing()).count());
		// the menu bar opens with the top-level menu, which the menu registry keeps; its panels
		// item shows the panels, and opening the menu shows their state again
		TopLevelMenu top = (TopLevelMenu) frame.getJMenuBar().getMenu(0);
		assertTrue(top.isShowing());
		assertSame(top, app.lookup(MenuRegistry.class).getMenu(TopLevelMenu.class));
		SwingUtilities.invokeAndWait(() -> top.getPanelsItem().doClick(0));
		assertTrue(frame.panels().isShown());
		SwingUtilities.invokeAndWait(() -> {
			frame.panels().setShown(false);
			top.setSelected(true);
			top.setSelected(false);
		});
		assertFalse(top.getPanelsItem().isSelected());
		// the trading hotkey menu follows it, kept by the registry and shown in the trading mode
		pelbetec.TradingHotkeyMenu trading = app.lookup(MenuRegistry.class).getMenu(pelbetec.TradingHotkeyMenu.class);
		assertSame(trading, frame.getJMenuBar().getMenu(1));
		assertTrue(trading.isShowing());
		waitFor(() -> app.getSettings().isLoaded() && !frame.getGlassPane().isVisible() ? Boolean.TRUE : null);
		assertEquals(1, app.getSettings().getWorkspaces().getWorkspaceCount());
		assertEquals(-1, ended.get());
		java.nio.file.Files.deleteIfExists(installDir.resolve("jts.xml"));
		app.getWorkspace().setName("saved by the close");

		close(frame);
		assertEquals(0, ended.get());
		assertFalse(frame.isDisplayable());
		assertFalse(ClientApp.isRunning());
		// the menus were told of the close: they let go of their items
		assertEquals(0, top.getMenuComponentCount());
		assertEquals(0, trading.getMenuComponentCount());
		// closing saved the settings
		assertTrue(java.nio.file.Files.exists(installDir.resolve("jts.xml")));

		// the next start reads them back: the saved workspace opens, not a new one
		AtomicInteger endedAgain = new AtomicInteger(-1);
		ClientMain.start("demo", "demo123", endedAgain::set);
		ClientApp again = ClientApp.getInstance();
		MainFrame frameAgain = waitFor(() -> {
			MainFrame f = ClientApp.getMainFrame();
			return f != null && f != frame && f.isShowing() ? f : null;
		});
		waitFor(() -> again.getSettings().isLoaded() && !frameAgain.getGlassPane().isVisible() ? Boolean.TRUE : null);
		assertEquals(1, again.getSettings().getWorkspaces().getWorkspaceCount());
		assertEquals("saved by the close", again.getWorkspace().getName());
		close(frameAgain);
		assertEquals(0, endedAgain.get());
	}

	@Test
	void aWrongPasswordIsRefusedWithoutAMainWindow() throws Exception {
		AtomicInteger ended = new AtomicInteger(-1);
		ClientMain.start("demo", "wrong", ended::set);
		// the server's text, shown to the user
		JDialog dialog = waitFor(() -> window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JOptionPane pane && String.valueOf(pane.getMessage()).contains("invalid user name or password")));
		assertFalse(ClientApp.getInstance().isConnected());
		assertNull(ClientApp.getMainFrame());

		SwingUtilities.invokeLater(dialog::dispose);
		assertEquals(Integer.valueOf(1), waitFor(() -> ended.get() == 1 ? Integer.valueOf(1) : null));
	}

	@Test
	void aLogonAnsweredOnAnEarlierConnectionIsAborted() {
		ClientApp app = ClientApp.create();
		Session session = new Session(() -> null, new Session.Listener() {
			@Override public void onLogin(SessionFixMessage message) {}
			@Override public void onUserMessage(int sessionId, String data) {}
			@Override public void onReject(int sessionId, FixMessageEvent event) {}
		});
		session.handleLogin(new SessionFixMessage(2, "35=A\u0001553=demo\u0001"));
		app.register(Session.class, session);
		SessionFixMessage earlier = new SessionFixMessage(1, "35=A\u0001553=demo\u0001");
		new LogonRetryTask(app, new SessionMessage(earlier), earlier, SessionMgr$LogonType.NORMAL).run();
		assertFalse(app.isConnected());
		assertNull(app.getUserName());
		app.shutdown();
	}

	@Test
	void userMessagesReachTheirHandlerOnTheEventThread() throws Exception {
		ClientApp app = ClientApp.create();
		MessageCodes router = new MessageCodes();
		BlockingQueue<String> handled = new LinkedBlockingQueue<String>();
		router.setHandler(188, new MessageHandler() {
			@Override
			public void onMessage(int messageType, SessionFixMessage message) {
				handled.add(SwingUtilities.isEventDispatchThread() + ":" + message.getField(6095));
			}
		});
		app.register(AccountMessageListener.class, new EventThrottle(router));
		app.processMessage("35=U\u00016040=189\u00016095=DU9\u0001");
		app.processMessage("35=U\u00016040=188\u00016095=DU1\u0001");
		assertEquals("true:DU1", handled.poll(WAIT_MS, TimeUnit.MILLISECONDS));
		SwingUtilities.invokeAndWait(() -> {});
		assertNull(handled.poll());
		app.shutdown();
	}

}
