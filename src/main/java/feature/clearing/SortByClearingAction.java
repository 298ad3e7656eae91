package feature.clearing;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/** Sorts the clearing popup's rows by clearing. */
class SortByClearingAction extends TraderAction {
	private static final long serialVersionUID = 1L;
	private final ClearingScrollPane pane;

	SortByClearingAction(ClearingScrollPane pane, TagDescription tag) {
		super(tag);
		this.pane = pane;
	}

	@Override
	public void onAction(ActionEvent event) {
		ClearingScrollPane.getModelOf(pane).sortByClearing();
	}
}
