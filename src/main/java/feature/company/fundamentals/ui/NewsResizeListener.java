package feature.company.fundamentals.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Re-wraps the news panel's rows when its width changes.
 */
class NewsResizeListener extends ComponentAdapter {
	final FundamentalsNewsPanel panel;

	NewsResizeListener(FundamentalsNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		panel.updateLayout();
	}
}
