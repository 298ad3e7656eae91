package scanner.sidecar.vehicle;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The window the scanner sidecar's filter selector is shown in.
 */
@SuppressWarnings("serial")
public class FilterSelectorDialog extends JDialog {

	public FilterSelectorDialog(Window owner, FilterSelectorPanel panel) {
		super(owner);
		setContentPane(panel);
	}

	/** Sizes the window to its content as the content is now. */
	public void updateLayout() {
		pack();
		validate();
	}
}
