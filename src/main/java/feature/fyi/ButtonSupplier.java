package feature.fyi;

import javax.swing.JButton;

/**
 * Makes the button shown under an FYI sidecar page; null for none.
 */
interface ButtonSupplier {
	JButton createButton();
}
