package trader.order.preview;

import javax.swing.JComponent;

/** What previews the order of a ticket section: it keeps the section whose order it shows. */
public abstract class PreviewHandler {

	private final JComponent section;

	protected PreviewHandler(JComponent section) {
		this.section = section;
	}

	public JComponent getSection() {
		return section;
	}
}
