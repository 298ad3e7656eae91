package veldaren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps a shown overlay sized to its content when the content changes size.
 */
class OverlayResizeListener extends ComponentAdapter {

	final OverlayPanel panel;

	OverlayResizeListener(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		if (panel.isVisible()) {
			panel.setBounds(panel.computePopupBounds());
			panel.revalidate();
		}
	}
}
