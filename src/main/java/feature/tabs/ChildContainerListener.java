/*
 * Keeps container listeners attached to desktops as desktop frames come and go in the watched
 * container. When a DesktopFrame child is added, each listener from
 * QuoteTable2.getChildContainerListeners is attached to that frame's desktop container, and when a
 * frame is removed they are detached from it.
 */
package feature.tabs;

import feature.desktop.DesktopFrame;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

class ChildContainerListener implements ContainerListener {
	final QuoteTable2 tabManager;

	ChildContainerListener(QuoteTable2 quoteTable2) {
		tabManager = quoteTable2;
	}

	@Override
	public void componentRemoved(ContainerEvent containerEvent) {
		boolean bypass = TabSupport.isBypassFlow();
		if (containerEvent.getChild() instanceof DesktopFrame) {
			for (ContainerListener containerListener : QuoteTable2.getChildContainerListeners(tabManager)) {
				((DesktopFrame) containerEvent.getChild()).getDesktop().getContainer()
						.removeContainerListener(containerListener);
				// In the bypass flow the loop stops after the first listener.
				if (bypass)
					return;
			}

		}
	}

	@Override
	public void componentAdded(ContainerEvent containerEvent) {
		boolean bypass = TabSupport.isBypassFlow();
		if (containerEvent.getChild() instanceof DesktopFrame) {
			// Removing before adding keeps a listener from being registered twice when the same
			// frame is added again, since AWT containers would otherwise hold duplicate
			// registrations.
			for (ContainerListener containerListener : QuoteTable2.getChildContainerListeners(tabManager)) {
				((DesktopFrame) containerEvent.getChild()).getDesktop().getContainer()
						.removeContainerListener(containerListener);
				((DesktopFrame) containerEvent.getChild()).getDesktop().getContainer()
						.addContainerListener(containerListener);
				if (bypass)
					return;
			}

		}
	}
}
