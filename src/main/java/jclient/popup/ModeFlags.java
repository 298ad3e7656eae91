package jclient.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTable;

import jclient.ClientApp;

import veldaren.ContextPopupMenu;

import jutils.Log;

import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.ComponentTraverser;
import twslaunch.trader.common.traverse.TraverseHandle;
import twslaunch.trader.common.traverse.TraverseTarget;

/**
 * Popup listener whose branches depend on one static state shared by every instance. getFlag is
 * non-zero exactly when that state is zero.
 */
public class ModeFlags extends MouseAdapter implements AccountSearchListener
{
	private final ContextPopupMenu popupMenu;
	private TraverseHandle traverseHandle = null;
	private static int state;

	static
	{
		if (ModeFlags.getState() != 0)
		{
			setState(22);
		}
	}
	
	public ContextPopupMenu getPopupMenu()
	{
		return popupMenu;
	}

	static ClientApp getApplication()
	{
		return ClientApp.getInstance();
	}

	protected static ClientApp getClientApp()
	{
		return getApplication();
	}
	
	public ModeFlags()
	{
		super();
		popupMenu = new ContextPopupMenu();
	}
	
	protected boolean allowPopup()
	{
		return true;
	}

	protected void showPopup(MouseEvent e)
	{
		beforeShow(e);
		popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Runs just before the menu shows; subclasses set their items' text and state here and then
	 * call this, which shows a separator only between two groups that each show an item, and sizes
	 * the popup to the items as they now are.
	 */
	protected void beforeShow(MouseEvent event)
	{
		Component separator = null;
		boolean shownAbove = false;
		for (Component c : popupMenu.getComponents())
		{
			if (c instanceof JSeparator)
			{
				c.setVisible(false);
				separator = shownAbove && separator == null ? c : separator;
			}
			else if (c.isVisible())
			{
				if (separator != null)
				{
					separator.setVisible(true);
				}
				separator = null;
				shownAbove = true;
			}
		}
		popupMenu.pack();
	}

	protected ClientApp getClient()
	{
		return getApplication();
	}

	/**
	 * Both press and release are handled because platforms differ on which of the two events
	 * reports the popup trigger.
	 */
	@Override
	public final void mousePressed(MouseEvent e)
	{
		int flag = getState();
		boolean popupTrigger = e.isPopupTrigger();
		// allowPopup is consulted only while the state is zero; in other states any popup trigger
		// shows the menu.
		if (flag == 0)
		{
			if (!popupTrigger)
			{
				return;
			}
			
			popupTrigger = allowPopup();
		}
		
		if (!popupTrigger)
		{
			return;
		}
		
		// Select the row under the pointer unless several rows are selected.
		selectRowAtEvent(e);
		
		showPopup(e);
	}

	private static void selectRowAtEvent(MouseEvent e)
	{
		int flag = ModeFlags.getFlag();
		Object src = e.getSource();
		// With state zero, events whose source is not a JTable are ignored.
		if (flag != 0)
		{
			if (!(src instanceof JTable))
			{
				return;
			}
			
			src = e.getSource();
		}
		
		JTable table = (JTable)src;
		int p = table.getSelectedRowCount();
		if (flag != 0)
		{
			if (p > 1)
			{
				return;
			}
			
			// rowAtPoint gives -1 outside any row, and the selection is then left unchanged.
			p = table.rowAtPoint(e.getPoint());
		}
		
		int r = p;
		if (r != -1)
		{
			table.getSelectionModel().setSelectionInterval(r, r);
		}
	}

	@Override
	public final void mouseReleased(MouseEvent e)
	{
		int flag = getState();
		boolean popupTrigger = e.isPopupTrigger();
		if (flag == 0)
		{
			if (!popupTrigger)
			{
				return;
			}
			
			popupTrigger = allowPopup();
		}
		
		if (!popupTrigger)
		{
			return;
		}
		
		// Select the row under the pointer unless several rows are selected.
		selectRowAtEvent(e);
		
		showPopup(e);
	}
	
	public final void addItem(JMenuItem item)
	{
		popupMenu.add(item);
	}
	
	public final void addItemAt(JMenuItem item, int i)
	{
		popupMenu.add(item, i);
	}
	
	public final Component addSeparator()
	{
		return popupMenu.add(new JPopupMenu.Separator());
	}

	public final Component addSeparatorItem()
	{
		return addSeparator();
	}

	public final void appendItem(JMenuItem item)
	{
		addItem(item);
	}

	public final Component appendSeparator()
	{
		return addSeparator();
	}

	/**
	 * The text of an item named after a header key, as {@link #translate(String)} gives it.
	 */
	protected static String getItemText(String key)
	{
		return translate(key);
	}
	
	public void registerTraverse(Container container, TraverseTarget action)
	{
		int flag = getFlag();
		if (flag != 0)
		{
			if (traverseHandle != null)
			{
				// A second registration is logged but still goes ahead and replaces the stored
				// handle.
				Log.error("we are already registered, you should not register twice");
			}
			
			traverseHandle = ComponentTraverser.register(action, new PopupListenerInstaller(this), container);
		}
		
		traverseHandle.start();
	}
	
	@Override
	public void destroy()
	{
		int flag = getState();
		// The traverse handle is stopped and cleared only while the state is zero; the popup menu
		// is always destroyed.
		if (flag == 0)
		{
			if (traverseHandle != null)
			{
				traverseHandle.stop();
				traverseHandle = null;
			}
		}
		
		popupMenu.destroy();
	}
	
	public static String translate(String text)
	{
		// The text is sanitized before it is formatted into the template.
		return TagType.TEXT_TEMPLATE.format(new String[] { Log.sanitize(text) });
	}

	/**
	 * The text of an item that names a column or value, as {@link #translate(String)} gives it.
	 */
	protected static String formatText(String text)
	{
		return translate(text);
	}

	public static void setState(int state)
	{
		// The field is static, so this changes the behaviour of every instance at once.
		ModeFlags.state = state;
	}

	public static int getState()
	{
		return state;
	}

	// 15 while the state is zero, otherwise 0.
	public static int getFlag()
	{
		int res = getState();
		return res != 0 ? 0 : 15;
	}
}
