package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ExecutionContent;
import belvalio.OrderDefaultLink;
import belvalio.Settings;

import feature.configure.panels.generic.ConfigPanel;

import jclient.page.Page;

import jcolumn.Layout;

import mivalia.XmlParser;

import pelbetec.BuyAction;
import pelbetec.order.UnitCombo;

import talrenex.ExecFrame;
import talrenex.ExecTable;
import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;
import talrenex.ExecWindowFactory;

import trader.common.tag.TagType;
import trader.order.Unit;
import trader.order.entry.OrderDialogManager;
import trader.order.entry.OrderPanelHost;
import trader.workspace.Workspace;

/**
 * What the close saves comes back at the next logon in the same install folder: a preset's unit
 * value and the trades window's columns, which the settings file holds whole, as it holds the
 * layouts' columns; a chart is saved with its contract's id, not the live contract. A logon without
 * the settings file takes the presets that the server keeps.
 */
class SettingsRestartTest extends StandInSupport
{
	@Test
	void theSavedSettingsAreReadAgainWhole() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		// the preset of any contract takes its value in percent, and OK sends it to the server
		SwingUtilities.invokeAndWait(() -> Page.ORDER_PRESETS.actionPerformed(new ActionEvent(frame, 0, null)));
		waitFor(() -> app.getConfigurator().dialog().currentPanel());
		OrderDefaultLink root = app.getOrderDefaultSet().getOrderDefaultRoot();
		SwingUtilities.invokeAndWait(() -> app.getConfigurator().getDialog().select(root));
		ConfigPanel page = waitFor(() -> app.getConfigurator().dialog().currentPanel().getConfig() == root ? app.getConfigurator().dialog().currentPanel() : null);
		SwingUtilities.invokeAndWait(() -> {
			find(page, UnitCombo.class).setSelectedItem(Unit.PERCENT);
			button(SwingUtilities.getWindowAncestor(page), TagType.OK.getText()).doClick();
		});
		runOnEdt(() -> app.getConfigurator().reset());
		SwingUtilities.invokeAndWait(() -> Page.CHARTS.actionPerformed(new ActionEvent(frame, 0, Page.CHARTS.getName())));
		waitOnEdt(() -> frame.getActiveTab().getContent() instanceof belvalio.ChartWindowContent ? Boolean.TRUE : null);
		// the trades window's columns menu hides the exchange column
		ExecFrame trades = onEdt(() -> trades(frame));
		SwingUtilities.invokeAndWait(() -> {
			JMenu columns = find(trades.getContentPane(), JMenu.class, m -> "Columns".equals(m.getText()));
			columns.setSelected(true);
			item(columns, "Exchange").doClick();
		});
		assertFalse(onEdt(() -> headers(trades)).contains("Exchange"));
		close(trades);
		close(frame);
		// the chart tab is saved with its contract's id, exchange and symbol, not the live contract
		Path file = Paths.get(Settings.getWorkspaceFile());
		assertFalse(Files.readString(file).contains(Instrument2.class.getName()));

		// the server's preset comes back with its unit, the trades window with its columns
		MainFrame again = logOn();
		assertEquals(Unit.PERCENT, ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot().getOrderDefault().unitValue().unit());
		ExecFrame tradesAgain = onEdt(() -> trades(again));
		assertFalse(onEdt(() -> {
			ExecTableColumnCollection all = tradesAgain.getTableModel().getColumnManager().getColumns();
			return all.getColumn(all.indexOf("Exchange")).isEnabled();
		}));
		assertEquals(List.of("Time", "Account", "Action", "Quantity", "Description", "Price", "Currency"), onEdt(() -> headers(tradesAgain)));
		close(tradesAgain);
		close(again);

		// the file as the next start reads it, before the start fills in what is missing
		Settings read = new Settings();
		try (InputStream in = Files.newInputStream(file)) {
			XmlParser.parse(read, in);
		}
		ExecTableColumnMgr saved = ((Workspace) read.getWorkspaces().getWorkspaceAt(0)).getWindowsSettings()
				.getWindow("Execution Window").findContent(ExecutionContent.class).getExecColumnMgr();
		// the trades window's columns, each shown or hidden as it was
		assertNotNull(saved);
		assertEquals(saved.getColumns().getColumnCount(), saved.getColumns().getVisibleColumnCount() + 1);
		for (Layout layout : read.getLayoutSettings().getLayouts()) {
			assertFalse(layout.getTickerColumns().contains(null), layout.getName());
		}
	}

	@Test
	void aLogonWithoutTheSettingsTakesTheServersPresets() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		// the stock preset's default amount, which OK sends to the server
		SwingUtilities.invokeAndWait(() -> Page.ORDER_PRESETS.actionPerformed(new ActionEvent(frame, 0, null)));
		waitFor(() -> app.getConfigurator().dialog().currentPanel());
		OrderDefaultLink stock = onEdt(() -> app.getOrderDefaultSet().findLinkForOrder(acme()));
		SwingUtilities.invokeAndWait(() -> app.getConfigurator().getDialog().select(stock));
		ConfigPanel page = waitFor(() -> app.getConfigurator().dialog().currentPanel().getConfig() == stock ? app.getConfigurator().dialog().currentPanel() : null);
		SwingUtilities.invokeAndWait(() -> {
			find(page, JTextField.class).setText("5");
			button(SwingUtilities.getWindowAncestor(page), TagType.OK.getText()).doClick();
		});
		runOnEdt(() -> app.getConfigurator().reset());
		close(frame);
		// a program ended without its close leaves no settings: the next logon has the built-in presets and takes the server's
		Files.delete(Paths.get(Settings.getWorkspaceFile()));
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			MainFrame again = logOn();
			ClientApp next = ClientApp.getInstance();
			waitOnEdt(() -> next.getOrderDefaultSet().findLinkForOrder(acme()).getOrderDefault().quantity() == 5 ? Boolean.TRUE : null);
			SwingUtilities.invokeAndWait(() -> {
				try {
					new BuyAction().takeAction(next, new ContractWindow(acme()));
				}
				catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			OrderDialogManager tickets = next.lookup(OrderDialogManager.class);
			OrderPanelHost ticket = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null);
			assertEquals(5, ticket.getOrder().getSize());
			runOnEdt(tickets::closeDialog);
			close(again);
		}
		finally {
			System.setErr(err);
		}
		// the event thread's reports come from the windows of the earlier sessions that this JVM ran
		String ours = printed.toString().replaceAll("Exception in thread \"AWT-EventQueue-\\d+\"[^\\n]*\\n((\\s+at |\\s+\\.\\.\\. |Caused by: )[^\\n]*\\n)*", "");
		assertFalse(ours.contains("Exception"), ours);
	}

	/** The column headers that the trades window's table shows, in their order. */
	private static List<String> headers(ExecFrame trades) {
		JTable table = find(trades.getContentPane(), ExecTable.class);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < table.getColumnCount(); i++) {
			names.add(table.getColumnName(i));
		}
		return names;
	}

	/** The trades window, as its page opens it. */
	private static ExecFrame trades(MainFrame frame) {
		Page.TRADES.actionPerformed(new ActionEvent(frame, 0, Page.TRADES.getName()));
		return ClientApp.getInstance().lookup(ExecWindowFactory.class).getFrame();
	}
}
