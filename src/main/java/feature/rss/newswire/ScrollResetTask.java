/*
 * Runnable that, unless the panel's table view is locked, scrolls both of the panel's scroll bars
 * to their minimum and repaints the panel. It then asks the enclosing ClientFrame, if there is
 * one, to revalidate its content.
 */
package feature.rss.newswire;

import java.awt.Window;

import javax.swing.BoundedRangeModel;
import javax.swing.SwingUtilities;

import jclient.ClientFrame;

class ScrollResetTask implements Runnable {

	final BaseNewsWireTablePanel panel;

	ScrollResetTask(BaseNewsWireTablePanel panel) {
		this.panel = panel;
		super();
	}

	@Override
	public void run() {
		boolean z = FlowGuard.state() != null;
		if (!z) {
			// Scroll back to the top left unless the view is locked
			if (!BaseNewsWireTablePanel.getTable(panel).isViewLocked()) {
				BoundedRangeModel verticalScrollBarModel = BaseNewsWireTablePanel.getScrollPane(panel).getVerticalScrollBar()
						.getModel();
				verticalScrollBarModel.setValue(verticalScrollBarModel.getMinimum());
				BoundedRangeModel horizontalScrollBarModel = BaseNewsWireTablePanel.getScrollPane(panel).getHorizontalScrollBar()
						.getModel();
				horizontalScrollBarModel.setValue(horizontalScrollBarModel.getMinimum());
				panel.repaint();
			}

		}
		Window windowAncestor;
		// The window ancestor is null when the panel is not in a window; that also fails the
		// ClientFrame check, so the method returns without revalidating.
		Window containerAncestor = SwingUtilities.getWindowAncestor(panel);
		Window containerAncestor2 = containerAncestor;
		if (z) {
			windowAncestor = containerAncestor2;
		} else {
			if (!(containerAncestor2 instanceof ClientFrame)) {
				return;
			}
			windowAncestor = containerAncestor;
		}
		((ClientFrame) windowAncestor).revalidateContent();
	}
}
