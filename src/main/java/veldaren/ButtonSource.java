package veldaren;

import javax.swing.AbstractButton;

/**
 * An ordered set of buttons, read by index.
 */
public interface ButtonSource {

	AbstractButton getButton(int index);

	int getButtonCount();
}
