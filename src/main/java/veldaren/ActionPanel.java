package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * Panel that acts as a button: a click on it is reported to its click listeners as an action.
 */
public class ActionPanel extends JPanel {

	private final List<ActionListener> clickListeners = new CopyOnWriteArrayList<ActionListener>();

	public ActionPanel() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				final ActionEvent ae = new ActionEvent(ActionPanel.this, ActionEvent.ACTION_PERFORMED, getName(), e.getWhen(), e.getModifiersEx());
				for (ActionListener l : clickListeners) {
					l.actionPerformed(ae);
				}
			}
		});
	}

	public void addClickListener(ActionListener listener) {
		clickListeners.add(listener);
	}

	public void removeClickListener(ActionListener listener) {
		clickListeners.remove(listener);
	}
}
