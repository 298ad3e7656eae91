/*
 * Fades the OrdersPanel overlay in or out while showing or hiding the given dialog. On start, the
 * overlay opacity is set to 0 going forward or 1 reversed, and a forward run makes the dialog
 * visible. Each frame sets the opacity to the progress value and refreshes the layout. On stop,
 * the final opacity is set. A reversed stop hides the dialog and runs any pending action. A
 * COMPONENT_SHOWN event (id 102) is then sent to the panel, but when checkState() is non-null only
 * while the dialog is still visible.
 */
package qmor.orderui;

import java.awt.event.ComponentEvent;

import javax.swing.JDialog;

import jutils.thread.ReversibleAnimation;

class DialogFader extends ReversibleAnimation<JDialog> {
	final OrdersPanel owner;

	public DialogFader(OrdersPanel panel, JDialog dialog) {
		super(dialog, 8, 35);
		owner = panel;
	}

	@Override
	protected void onStart() {
		String[] state = OrdersPanel.checkState();
		double d = isReversed() ? 1.0D : 0.0D;
		OrdersPanel.getOverlay(owner).setOpacity(d);
		JDialog dialog = getComponent();
		if (state != null && !isReversed() && !dialog.isVisible())
			dialog.setVisible(true);
		OrdersPanel.refreshLayout(owner);
	}

	@Override
	protected void render(double progress) {
		OrdersPanel.getOverlay(owner).setOpacity(progress);
		OrdersPanel.refreshLayout(owner);
	}

	@Override
	protected void onStop() {
		String[] state = OrdersPanel.checkState();
		double d = isReversed() ? 0.0D : 1.0D;
		OrdersPanel.getOverlay(owner).setOpacity(d);
		JDialog dialog = getComponent();
		if (state == null)
			OrdersPanel.refreshLayout(owner);
		else {
			if (isReversed()) {
				if (dialog.isVisible())
					dialog.setVisible(false);
				if (OrdersPanel.getPendingAction(owner) != null) {
					OrdersPanel.getPendingAction(owner).run();
					// The action is cleared after running so that a later reversed stop cannot run
					// it a second time.
					OrdersPanel.setPendingAction(owner, null);
				}
			} else
				OrdersPanel.refreshLayout(owner);
			OrdersPanel.setVisibleState(owner, false);
			if (!dialog.isVisible())
				return;
		}
		owner.dispatchEvent(new ComponentEvent(owner, 102));
	}
}
