/*
 * Key listener that reacts only to Escape: it asks the window that contains the search text field
 * for focus, which takes focus away from the field.
 */
package feature.search.ui;

import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class EscapeKeyListener extends KeyAdapter {
	
	EscapeKeyListener(SearchPanel panel, SearchTextField textField) {
		super();
		this.panel = panel;
		this.textField = textField;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			Window w = SwingUtilities.getWindowAncestor(textField);
			// The field may not be inside any window, and then getWindowAncestor returns null.
			if (w != null) {
				w.requestFocus();
			}
		}
	}
	
	private final SearchPanel panel;
	private final SearchTextField textField;
}
