/*
 * Item for the app's own account: the app's account number is the id and the given id becomes the
 * label. Rows join both without a separator under code 10.
 */
package feature.clearing;

import jclient.ClientApp;

public class SelfClearingItem extends AccountClearingItem {

	public SelfClearingItem( String accountId) {
		super( ClientApp.instance().getAccountNumber(), accountId, false);
	}

	@Override
	public ClearingRow toRow( boolean status, int idx) {
		return new ClearingRow( status ? super.describeStatus() : getAccountId() + getAccountLabel(), 10, idx);
	}

}
