package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.MainFrame;
import trader.common.hotkey.HotkeySet;

class ContextMenuHotkeysTest
{
	@Test
	void aMenuItemsKeyClicksItInTheMainWindowOnlyWhileEnabled() throws Exception
	{
		ClientApp app = ClientApp.create();
		MainFrame frame = new MainFrame("hotkeys");
		app.register(MainFrame.class, frame);
		try {
			AtomicInteger clicks = new AtomicInteger();
			JMenuItem cancel = new JMenuItem("Cancel");
			KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.CTRL_DOWN_MASK);
			cancel.setAccelerator(key);
			cancel.addActionListener(e -> clicks.incrementAndGet());
			ContextMenuBase menu = new ContextMenuBase() {
				@Override
				protected void addCustomItems() {
					addItem(cancel);
				}
			};
			menu.addDefaultElements(new HotkeySet() {
				@Override
				public Object scope() {
					return "orders";
				}

				@Override
				public Object pageKind() {
					return null;
				}
			});
			menu.addCustomItems();
			menu.init();

			Object name = frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(key);
			assertEquals("orders: Cancel", name);
			Action bound = frame.getRootPane().getActionMap().get(name);
			assertNotNull(bound);
			bound.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, null));
			assertEquals(1, clicks.get());

			cancel.setEnabled(false);
			bound.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, null));
			assertEquals(1, clicks.get());
		} finally {
			frame.dispose();
		}
	}
}
