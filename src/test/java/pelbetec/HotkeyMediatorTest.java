package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * The hotkey mediator hands key and mouse events to a hotkey manager, which finds the action bound
 * to them.
 */
class HotkeyMediatorTest
{
	private final JPanel panel = new JPanel();

	private final HotkeyAction buy = new HotkeyAction("Buy", (ApplicationMode) null) {
		@Override
		public void takeAction(ClientApp app, Component source) {
		}
	};

	private final HotkeyAction sell = new HotkeyAction("Sell", (ApplicationMode) null) {
		@Override
		public void takeAction(ClientApp app, Component source) {
		}
	};

	/** The actions its events were bound to, in the order they were handled. */
	private final List<HotkeyAction> handled = new ArrayList<HotkeyAction>();

	private final HotkeyMgr mgr = new HotkeyMgr("test") {
		@Override
		public void registerDefaultHotkeys() {
			addHotkey(new Hotkey(KeyEvent.VK_B, InputEvent.CTRL_MASK, buy));
		}

		@Override
		public void initMouseHotkeys() {
			addMouseHotkey(new Hotkey(MouseEvent.BUTTON1, 0, 4, sell));
		}

		@Override
		public boolean handle(HotkeyEvent event, HotkeyTarget targetPage) {
			HotkeyAction action = findAction(event);
			if (action == null) {
				return false;
			}
			handled.add(action);
			return true;
		}
	};

	private KeyEvent key(int modifiers) {
		return new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0L, modifiers, KeyEvent.VK_B, 'b');
	}

	private MouseEvent click(int button) {
		return new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0L, 0, 5, 5, 1, false, button);
	}

	@Test
	void aBoundKeyIsHandledAtOnceAndConsumedOthersAreLeft()
	{
		HotkeyMediator mediator = new HotkeyMediator(mgr);

		HotkeyEvent bound = new HotkeyKeyEvent(key(InputEvent.CTRL_MASK));
		mediator.fire(bound);
		assertTrue(bound.isConsumed());
		assertEquals(1, handled.size());
		assertSame(buy, handled.get(0));

		// the same key without Ctrl is not a hotkey of this manager
		HotkeyEvent plain = new HotkeyKeyEvent(key(0));
		mediator.tryDispatch(plain);
		assertFalse(plain.isConsumed());
		assertTrue(mgr.hasBinding(key(InputEvent.CTRL_MASK)));
		assertFalse(mgr.hasBinding(key(0)));
		assertEquals(1, handled.size());
	}

	@Test
	void aMouseHotkeyIsHandledAfterTheClickOnItsArea() throws Exception
	{
		HotkeyMediator mediator = new HotkeyMediator(mgr);

		HotkeyEvent onArea = new HotkeyMouseEvent(click(MouseEvent.BUTTON1), 4);
		mediator.fire(onArea);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(onArea.isConsumed());
		assertEquals(1, handled.size());
		assertSame(sell, handled.get(0));

		// another area or button is not bound
		HotkeyEvent otherArea = new HotkeyMouseEvent(click(MouseEvent.BUTTON1), 5);
		HotkeyEvent otherButton = new HotkeyMouseEvent(click(MouseEvent.BUTTON3), 4);
		mediator.fire(otherArea);
		mediator.fire(otherButton);
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(otherArea.isConsumed());
		assertFalse(otherButton.isConsumed());
		assertEquals(1, handled.size());
	}

	@Test
	void aRightButtonHotkeyWithoutModifiersIsHandledAfterARightClick() throws Exception
	{
		mgr.addMouseHotkey(new Hotkey(MouseEvent.BUTTON3, 0, 5, buy));
		HotkeyMediator mediator = new HotkeyMediator(mgr);

		HotkeyEvent rightClick = new HotkeyMouseEvent(click(MouseEvent.BUTTON3), 5);
		mediator.fire(rightClick);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(rightClick.isConsumed());
		assertSame(buy, handled.get(0));
	}

	@Test
	void theSavedKeysOfTwoHotkeysOfOneActionGoBackToEachOfThem()
	{
		HotkeyMgr edited = twoBuyKeys();
		edited.assign(edited.getHotkeys().get(0), KeyStroke.getKeyStroke("F5"));
		edited.assign(edited.getHotkeys().get(1), KeyStroke.getKeyStroke("F6"));
		List<String> saved = new ArrayList<String>();
		edited.saveKeys(saved);

		HotkeyMgr loaded = twoBuyKeys();
		loaded.getHotkeys();
		loaded.loadKeys(saved);
		assertEquals(KeyEvent.VK_F5, loaded.getHotkeys().get(0).getCode());
		assertEquals(KeyEvent.VK_F6, loaded.getHotkeys().get(1).getCode());
	}

	/** A manager that binds the same action to two keys. */
	private HotkeyMgr twoBuyKeys()
	{
		return new HotkeyMgr("test") {
			@Override
			public void registerDefaultHotkeys() {
				addHotkey(new Hotkey(KeyEvent.VK_B, InputEvent.CTRL_MASK, buy));
				addHotkey(new Hotkey(KeyEvent.VK_N, InputEvent.CTRL_MASK, buy));
			}
		};
	}

	@Test
	void anInactiveManagerLeavesFiredEventsButIsStillDispatchedTo()
	{
		HotkeyMediator mediator = new HotkeyMediator(mgr);
		mgr.onDeactivate();

		HotkeyEvent fired = new HotkeyKeyEvent(key(InputEvent.CTRL_MASK));
		mediator.fire(fired);
		assertFalse(fired.isConsumed());
		assertTrue(handled.isEmpty());

		HotkeyEvent dispatched = new HotkeyKeyEvent(key(InputEvent.CTRL_MASK));
		mediator.tryDispatch(dispatched);
		assertTrue(dispatched.isConsumed());

		mgr.onActivate();
		HotkeyEvent again = new HotkeyKeyEvent(key(InputEvent.CTRL_MASK));
		mediator.fire(again);
		assertTrue(again.isConsumed());
		assertEquals(2, handled.size());
	}
}
