package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * Takes the clearing picked in a combo of the clearing selection dialog: the dialog's selection
 * becomes the offered clearing of that name.
 */
class ComboClearingSink implements AccountSink {
	final ClearingSelectionDialog owner;

	ComboClearingSink(ClearingSelectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void setClearing(Clearing clearingType, String clearingCode, AccountSpec accountSpec, String selectedItem,
			String accountId, boolean force) {
		for (ClearingItem item : ClearingSelectionDialog.orderOf(owner).getClearings()) {
			if (item.getDisplayName() != null && item.getDisplayName().equals(selectedItem)) {
				ClearingSelectionDialog.select(owner, item);
				return;
			}
		}
		ClearingSelectionDialog.select(owner, null);
	}
}
