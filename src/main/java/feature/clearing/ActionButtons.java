package feature.clearing;

import java.awt.event.ActionEvent;

import jalrotor.CellRendererDelegate;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * The action buttons of the clearing popup's rows. Options leaves the popup's window for the
 * model setup; what up and cancel do is not told by their callers, so they do nothing.
 */
class ActionButtons extends CellRendererDelegate {

	ActionButtons(final ActionCellRenderer renderer) {
		super(new TraderAction(new TagDescription("Up")), new TraderAction(new TagDescription("Options")) {
			private static final long serialVersionUID = 1L;

			@Override
			public void onAction(ActionEvent event) {
				renderer.hideOwnerWindow();
			}
		}, new TraderAction(new TagDescription("CancelOrders")));
	}
}
