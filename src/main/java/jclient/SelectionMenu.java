package jclient;

import java.awt.Component;
import java.awt.Point;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import elrelin.DialogView;

import pelbetec.selection.SelectionProvider;

import trader.common.data.table.LayoutTableBase;

/**
 * The contract selection menu: a popup over a table that the contract menu builder fills with
 * the contract trees of the selected symbol. It holds the exchange the menu was asked for (its
 * path), the symbol type of the request, the request's messenger and the dialog that shows its
 * answers, and the submenus that accelerator keys jump to. It counts as closed once it leaves the
 * screen.
 */
public class SelectionMenu extends JPopupMenu
{
	private static final long serialVersionUID = 1L;

	private final Map<TypeMenu.Accelerators, JMenu> accelerated = new EnumMap<TypeMenu.Accelerators, JMenu>(TypeMenu.Accelerators.class);
	private volatile String exchange = "";
	private volatile int requestSymbolType;
	private transient volatile Messenger messenger;
	private transient volatile DialogView dialogView;
	private transient volatile SelectionProvider selection;
	private volatile boolean closed = true;

	public SelectionMenu() {
		addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				closed = false;
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				closed = true;
				Messenger.close(messenger);
			}

			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
				closed = true;
				Messenger.cancel(messenger);
			}
		});
	}

	public void addItem(JComponent item) {
		add(item);
	}

	/**
	 * Adds a contract tree (a submenu) or entry.
	 */
	public void c(JMenuItem entry) {
		add(entry);
	}

	/**
	 * The number of entries the menu holds.
	 */
	public int c() {
		return getComponentCount();
	}

	/**
	 * The menu's path: the exchange it was asked for.
	 */
	public String b() {
		return exchange;
	}

	/**
	 * The submenu registered for the accelerator (of the kind the menu builder registered); null
	 * when none is.
	 */
	@SuppressWarnings("unchecked")
	public <T extends JMenu> T a(TypeMenu.Accelerators key) {
		synchronized (accelerated) {
			return (T) accelerated.get(key);
		}
	}

	public void a(TypeMenu.Accelerators key, JMenu menu) {
		synchronized (accelerated) {
			accelerated.put(key, menu);
		}
	}

	/**
	 * The container of the entries.
	 */
	public JPopupMenu getPanel() {
		return this;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange == null ? "" : exchange;
	}

	public int getRequestSymbolType() {
		return requestSymbolType;
	}

	public void setRequestSymbolType(int requestSymbolType) {
		this.requestSymbolType = requestSymbolType;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public void setMessenger(Messenger messenger) {
		this.messenger = messenger;
	}

	public DialogView getDialogView() {
		return dialogView;
	}

	public void setDialogView(DialogView dialogView) {
		this.dialogView = dialogView;
	}

	public SelectionProvider getSelection() {
		return selection;
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Shows the menu over the table at the point, for the table's selection.
	 */
	public void show(LayoutTableBase table, Point point, SelectionProvider selection) {
		this.selection = selection;
		show((Component) table, point.x, point.y);
	}
}
