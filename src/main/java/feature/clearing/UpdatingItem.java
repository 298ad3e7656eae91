/*
 * Placeholder item shown with a localized waiting text. Its row still uses the base label with
 * code 7777. It matches only other placeholder items that also pass the base match.
 */
package feature.clearing;

import ji18n.Language;

public class UpdatingItem extends ClearingItem {

	public UpdatingItem( String accountId) {
		super( accountId, false, true);
	}
	
	@Override
	public String getDisplayText() {
		return Language.get( "updating_plase_wait");
	}
	
	@Override
	public ClearingRow toRow( boolean status, int idx) {
		// Rows ignore the localized text and use the base label built by formatLabel(false).
		return new ClearingRow( status ? super.describeStatus() : super.getDisplayText(), 7777, idx);
	}

	@Override
	public boolean matches(ClearingItem target) {
		return target instanceof UpdatingItem && super.matches( target);
	}

}
