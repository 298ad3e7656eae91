package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import jclient.AppFrame;
import jclient.ClientApp;
import jclient.MainFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import veldaren.MenuBarItems;

class MenuRegistryTest
{
	static final AtomicInteger clicks = new AtomicInteger();
	static final KeyStroke KEY = KeyStroke.getKeyStroke("ctrl T");

	/** A menu of the bar with one item on a hotkey. */
	public static class TradeMenu extends ActionMenu
	{
		public TradeMenu(AppFrame frame) {
			super(frame, "Trade");
		}

		@Override
		public void initialize() {
			JMenuItem item = new JMenuItem("Buy");
			item.setAccelerator(KEY);
			item.addActionListener(e -> clicks.incrementAndGet());
			add(item);
		}
	}

	private MainFrame frame;

	@AfterEach
	void close() {
		if (frame != null) {
			frame.dispose();
		}
		ClientApp.getInstance().setFlag(ClientApp.Flag.QUOTE_TABLE, false);
	}

	private MenuBarItems build() {
		ClientApp app = ClientApp.create();
		frame = new MainFrame("test");
		app.register(MainFrame.class, frame);
		return new MenuRegistry(List.of(TradeMenu.class), null, null).buildMenus("main");
	}

	private void pressKey() {
		JComponent root = frame.getRootPane();
		Object name = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KEY);
		Action action = root.getActionMap().get(name);
		action.actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
	}

	@Test
	void theMenuHotkeysWorkInTheMainWindowExceptWhileAMenuIsOpen()
	{
		clicks.set(0);
		MenuBarItems items = build();
		assertEquals(1, items.size());
		assertTrue(items.get(0) instanceof TradeMenu);

		pressKey();
		assertEquals(1, clicks.get());
		items.get(0).setSelected(true);
		pressKey();
		assertEquals(1, clicks.get());
		items.get(0).setSelected(false);
		pressKey();
		assertEquals(2, clicks.get());
	}

	@Test
	void theQuoteTableMenuEndsTheBarOnlyWhenTheSessionEnablesIt()
	{
		assertFalse(build().get(0) instanceof QuoteTableMenu);
		ClientApp.getInstance().setFlag(ClientApp.Flag.QUOTE_TABLE, true);
		MenuBarItems items = new MenuRegistry(List.of(TradeMenu.class), null, null).buildMenus("main");
		assertEquals(2, items.size());
		assertTrue(items.get(1) instanceof QuoteTableMenu);
	}
}
