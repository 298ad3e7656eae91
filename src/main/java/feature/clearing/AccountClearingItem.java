/*
 * Represents a clearing choice tied to one account and its label. It builds on the base item as a
 * primary, non-PTA entry. It overrides the display text, how rows are built and how matching
 * works.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

import jutils.Log;

public class AccountClearingItem extends ClearingItem {

	private final String accountLabel;
	private final boolean includeBaseText;
	
	public String getAccountLabel() {
		return accountLabel;
	}

	public AccountClearingItem( AccountSpec spec) {
		this( spec.getAccountId(), spec.getLabel(), true);
	}
	
	public AccountClearingItem( String accountId, String accountLabel, boolean includeBaseText) {
		super(accountId, false, true);
		this.accountLabel = accountLabel;
		this.includeBaseText = includeBaseText;
	}

	@Override
	public String getDisplayText() {
		// With includeBaseText the base label comes first and a " : " separator joins it to the
		// formatted label; otherwise only the formatted label is shown.
		return includeBaseText ? super.getDisplayText() + " : " + AccountSpec.formatLabel( accountLabel) : 
			AccountSpec.formatLabel( accountLabel);
	}

	@Override
	public ClearingRow toRow( boolean status, int idx) {
		// Status rows use the base clearing description, and other rows the base display text
		// without the account label; the code 7777 equals CODE_7777.
		return new ClearingRow( status ? super.describeStatus() : super.getDisplayText(), 7777, idx);
	}
	
	@Override
	public boolean matches(ClearingItem target) {
		// Compares only the class, the account id and the label, so flags and the clearing code
		// play no part here.
		return target instanceof AccountClearingItem 
				&& Log.isEqual( getAccountId(), target.getAccountId())
				&& Log.isEqual( accountLabel, ((AccountClearingItem)target).getAccountLabel());
	}

}
