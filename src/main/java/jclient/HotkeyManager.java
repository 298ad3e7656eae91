package jclient;

import java.util.ArrayList;
import java.util.List;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

import ji18n.Language;

/**
 * The hotkeys of a window: the keys that its root pane binds while the window has the focus.
 */
public class HotkeyManager
{
	/** Set while a menu is open: the bound keys do nothing then. */
	private volatile boolean suspended;

	/** Stops the bound keys (while a menu is open). */
	public void suspend() {
		suspended = true;
	}

	/** Lets the bound keys work again. */
	public void resume() {
		suspended = false;
	}

	/**
	 * The bound keys of the frame with the names of their actions, as rows of two texts.
	 */
	static List<String[]> bindings(JFrame frame) {
		List<String[]> rows = new ArrayList<String[]>();
		InputMap keys = frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke[] strokes = keys.allKeys();
		if (strokes != null) {
			for (KeyStroke stroke : strokes) {
				rows.add(new String[] { stroke.toString(), String.valueOf(keys.get(stroke)) });
			}
		}
		return rows;
	}

	/**
	 * Lists the frame's hotkeys in a dialog over it.
	 */
	public void show(JFrame frame) {
		List<String[]> rows = bindings(frame);
		JTable table = new JTable(rows.toArray(new String[rows.size()][]), new String[] { Language.get("Key"), Language.get("Action") }); // $NON-NLS-1$ $NON-NLS-2$
		table.setEnabled(false);
		JOptionPane.showMessageDialog(frame, new JScrollPane(table), Language.get("Hotkeys"), JOptionPane.PLAIN_MESSAGE); // $NON-NLS-1$
	}

	/**
	 * Makes the hotkeys of a menu work in the main window while its menu is closed: each item of
	 * the menu and its submenus that has an accelerator clicks, when enabled, on that key. The
	 * bindings are named by the scope and the item's text.
	 *
	 * @param menu the menu whose items' keys are bound
	 * @param scope the hotkey scope the menu belongs to, or null for the global one
	 */
	public void register(MenuElement menu, Object scope) {
		MainFrame frame = ClientApp.getMainFrame();
		if (frame != null && menu != null) {
			bind(frame.getRootPane(), menu, scope);
		}
	}

	private void bind(JComponent root, MenuElement element, Object scope) {
		if (element instanceof JMenuItem) {
			final JMenuItem item = (JMenuItem) element;
			KeyStroke key = item.getAccelerator();
			if (key != null) {
				String name = scope + ": " + item.getText(); // $NON-NLS-1$
				root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
				root.getActionMap().put(name, new AbstractAction(name) {
					@Override
					public void actionPerformed(ActionEvent e) {
						if (!suspended && item.isEnabled()) {
							item.doClick(0);
						}
					}
				});
			}
		}
		for (MenuElement sub : element.getSubElements()) {
			bind(root, sub, scope);
		}
	}
}
