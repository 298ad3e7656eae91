package jclient;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;

import ji18n.Language;
import pelbetec.selection.SelectionInfo;
import twslaunch.trader.common.Destroyable;

/**
 * The hotkeys of a window: the keys that its root pane binds while the window has the focus. The
 * main window also takes keys bound to windows: each brings its window to the front.
 */
public class HotkeyManager
{
	/** Set while a menu is open: the bound keys do nothing then. */
	private volatile boolean suspended;

	/** The keys bound to windows, with the window they bring to the front (SelectionInfo.getSource). */
	private final Map<KeyStroke, SelectionInfo> windowKeys = new ConcurrentHashMap<KeyStroke, SelectionInfo>();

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

	/**
	 * Binds the key, in the main window, to the window that the selection was made in: pressing it
	 * brings that window to the front. A key bound before is bound anew.
	 */
	public void bind(final KeyStroke key, SelectionInfo info) {
		MainFrame frame = ClientApp.getMainFrame();
		if (key == null || info == null || frame == null) {
			return;
		}
		windowKeys.put(key, info);
		String name = "window: " + key; // $NON-NLS-1$
		JComponent root = frame.getRootPane();
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
		root.getActionMap().put(name, new AbstractAction(name) {
			@Override
			public void actionPerformed(ActionEvent e) {
				SelectionInfo bound = windowKeys.get(key);
				if (!suspended && bound != null && bound.getSource() instanceof Window) {
					((Window) bound.getSource()).toFront();
				}
			}
		});
	}

	/** Unbinds the keys bound to the window that the selection was made in. */
	public void unbind(SelectionInfo info) {
		MainFrame frame = ClientApp.getMainFrame();
		for (Map.Entry<KeyStroke, SelectionInfo> entry : windowKeys.entrySet()) {
			if (info != null && entry.getValue().getSource() == info.getSource()) {
				windowKeys.remove(entry.getKey());
				if (frame != null) {
					frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(entry.getKey());
				}
			}
		}
	}

	/**
	 * Asks for a key in a dialog over the main window and binds it to the window that the selection
	 * was made in; Escape binds none.
	 */
	public void assign(final SelectionInfo info) {
		final JDialog dialog = new JDialog(ClientApp.getMainFrame(), Language.get("Hotkeys"), true); // $NON-NLS-1$
		JLabel prompt = new JLabel(Language.get("Press_the_key_to_bind"), SwingConstants.CENTER); // $NON-NLS-1$
		prompt.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
		prompt.setFocusable(true);
		prompt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				int code = e.getKeyCode();
				if (code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT || code == KeyEvent.VK_META) {
					return;
				}
				if (code != KeyEvent.VK_ESCAPE) {
					bind(KeyStroke.getKeyStrokeForEvent(e), info);
				}
				dialog.dispose();
			}
		});
		dialog.getContentPane().add(prompt);
		dialog.pack();
		dialog.setLocationRelativeTo(dialog.getOwner());
		dialog.setVisible(true);
	}

	private final ContextRegistry contextRegistry = new ContextRegistry();

	/** The popup menus of hotkey contexts whose items' keys work in the main window. */
	public ContextRegistry getContextRegistry() {
		return contextRegistry;
	}

	/**
	 * Binds the keys of a context's popup menu in the main window (see register) until its
	 * registration is destroyed.
	 */
	public class ContextRegistry {
		public void register(final MenuElement menu, feature.selector.Disposables registration) {
			HotkeyManager.this.register(menu, null);
			registration.add(new Destroyable() {
				@Override
				public void destroy() {
					MainFrame frame = ClientApp.getMainFrame();
					if (frame != null) {
						unbind(frame.getRootPane(), menu, null);
					}
				}
			});
		}

		private void unbind(JComponent root, MenuElement element, Object scope) {
			if (element instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) element;
				KeyStroke key = item.getAccelerator();
				String name = scope + ": " + item.getText(); // $NON-NLS-1$
				InputMap keys = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
				if (key != null && name.equals(keys.get(key))) {
					keys.remove(key);
					root.getActionMap().remove(name);
				}
			}
			for (MenuElement sub : element.getSubElements()) {
				unbind(root, sub, scope);
			}
		}
	}
}
