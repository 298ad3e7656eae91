package veldaren;

import javax.swing.AbstractButton;

/**
 * An ordered set of buttons, read by index.
 */
public interface DesktopWindow {

	AbstractButton getButton(int index);

	int getButtonCount();
}
