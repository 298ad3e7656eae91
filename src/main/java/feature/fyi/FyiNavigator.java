package feature.fyi;

import java.awt.BorderLayout;
import java.awt.Container;

import veldaren.sidecar.SidecarBase;

/**
 * Shows one FYI page at a time in its container; a page is built when it is shown.
 */
class FyiNavigator {
	private final Container container;
	private SidecarBase current;

	FyiNavigator(Container container) {
		this.container = container;
		container.setLayout(new BorderLayout());
	}

	void show(SidecarBase page) {
		if (current != null) {
			container.remove(current);
		}
		current = page;
		page.buildContent();
		container.add(page, BorderLayout.CENTER);
		container.revalidate();
		container.repaint();
	}

	SidecarBase getCurrent() {
		return current;
	}
}
