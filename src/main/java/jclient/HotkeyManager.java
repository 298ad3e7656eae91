package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import ji18n.Language;

/**
 * The hotkeys of a window: the keys that its root pane binds while the window has the focus.
 */
public class HotkeyManager
{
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
}
