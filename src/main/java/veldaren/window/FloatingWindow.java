package veldaren.window;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JWindow;

/**
 * A borderless window that floats over its frame and closes once it loses the focus.
 */
public class FloatingWindow extends JWindow {

	private static final long serialVersionUID = 1L;

	public FloatingWindow(JFrame owner) {
		super(owner);
		setFocusableWindowState(true);
		addWindowFocusListener(new WindowAdapter() {
			@Override
			public void windowLostFocus(WindowEvent e) {
				setVisible(false);
			}
		});
	}
}
