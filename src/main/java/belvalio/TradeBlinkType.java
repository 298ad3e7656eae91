/*
 * Shared blink modes ALWAYS, ON_WINDOW_CLOSED and NEVER; each subclass supplies blinks().
 * addMenuItems adds one radio menu item per mode, in TYPES order, all in one ButtonGroup, and
 * selects the mode the host currently has. Choosing an item stores that mode on the host and then
 * refreshes every blink through the toolbar manager's blink manager.
 */
package belvalio;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import jclient.ClientApp;

import ji18n.Language;

import mivalia.DontObfuscate;

import trader.action.MenuAction;

public abstract class TradeBlinkType implements DontObfuscate {

	public static final TradeBlinkType ALWAYS = new AlwaysBlinkType();
	public static final TradeBlinkType ON_WINDOW_CLOSED = new ClosedBlinkType();
	public static final TradeBlinkType NEVER = new NeverBlinkType();

	private static final TradeBlinkType[] TYPES = {ALWAYS, ON_WINDOW_CLOSED, NEVER};

	/**
	 * Language key for the menu label; the public no-arg constructor leaves it null.
	 */
	private transient String m_tag;


	public TradeBlinkType() {
	}

	protected TradeBlinkType(String tag) {
		m_tag = tag;
	}

	public abstract boolean blinks();


	public MenuAction createAction(final IBlinkTypeSettings host) {
		return new MenuAction( Language.translate( m_tag)) {
			@Override
			public void perform(ActionEvent e) {
				host.setBlinkType( TradeBlinkType.this);
				ClientApp.getInstance().getToolbarManager().getBlinkManager().refreshAll();
			}
		};
	}

	public static void addMenuItems(Container menu, IBlinkTypeSettings host) {
		final ButtonGroup group = new ButtonGroup();

		for (int i = 0; i < TYPES.length; i++) {
			final JRadioButtonMenuItem mi = TYPES[i].createAction( host).createRadioMenuItem();
			menu.add( mi);
			group.add( mi);
			// The comparison is by reference, so the host's current type must be one of the three
			// shared instances; otherwise no item starts selected.
			mi.setSelected( TYPES[i] == host.getBlinkType());
		}
	}
}
