/*
 * Resolves the blotter panel's selection. If its own selection contains an explicit item, that
 * selection is used as it is; otherwise the base multi-part handler resolves it. With the control
 * flag set, its own selection is always returned.
 */
package feature.blotter;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import trader.common.hotkey.ChangeParameters;

class SelectionContext extends pelbetec.selection.MultiPartSelectionHandler {
	final BlotterPanel panel;

	SelectionContext(BlotterPanel panel, ChangeParameters command, Context internalContext) {
		super(command, internalContext);
		this.panel = panel;
	}

	@Override
	public SelectionItem[] resolveSelection() {
		final boolean flag = BlotterTicketState.controlFlag() != 0;
		SelectionItem[] selection = ownSelection();
		if (!flag) {
			if (pelbetec.selection.WindowGroups.contains(selection, pelbetec.selection.SelectionKind.EXPLICIT))
				return ownSelection();
			selection = super.resolveSelection();
		}
		return selection;
	}
}
