package veldaren.plaf;

import javax.swing.JFrame;

/**
 * Frame of the blade look: a frame whose toolbar bar widens its tools to the full width.
 */
public class BladeFrame extends JFrame {

	public BladeFrame(String title) {
		super(title);
	}
}
