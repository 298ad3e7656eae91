package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

/**
 * Keyboard support for a row of buttons: the arrow keys move the focus to the previous or next
 * button of the list, wrapping around at the ends.
 */
public final class ButtonListSupport {

	/** Client property that marks a button whose navigation is installed. */
	static final String INSTALLED = "ButtonListSupport.installed";

	private ButtonListSupport() {
	}

	public static void install(final ButtonSource buttons) {
		for (int i = 0; i < buttons.getButtonCount(); i++) {
			final AbstractButton b = buttons.getButton(i);
			if (b == null || b.getClientProperty(INSTALLED) != null) {
				continue;
			}
			b.putClientProperty(INSTALLED, Boolean.TRUE);
			b.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					final int step;
					switch (e.getKeyCode()) {
					case KeyEvent.VK_LEFT:
					case KeyEvent.VK_UP:
						step = -1;
						break;
					case KeyEvent.VK_RIGHT:
					case KeyEvent.VK_DOWN:
						step = 1;
						break;
					default:
						return;
					}
					final int n = buttons.getButtonCount();
					int idx = -1;
					for (int j = 0; j < n; j++) {
						if (buttons.getButton(j) == e.getComponent()) {
							idx = j;
						}
					}
					if (idx < 0) {
						return;
					}
					for (int k = 1; k < n; k++) {
						final AbstractButton next = buttons.getButton(((idx + step * k) % n + n) % n);
						if (next.isEnabled() && next.isVisible()) {
							next.requestFocusInWindow();
							e.consume();
							return;
						}
					}
				}
			});
		}
	}
}
