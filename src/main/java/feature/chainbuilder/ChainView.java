package feature.chainbuilder;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The content of an option chain panel: the view of the chain the panel builds from.
 */
public class ChainView extends JPanel {

	private static final long serialVersionUID = 1L;

	public ChainView() {
		super(new BorderLayout());
	}

	/** Drops what the view shows; the panel that holds it is being destroyed. */
	public void destroy() {
		removeAll();
	}
}
