/*
 * Account item that carries a row built beforehand; toRow hands back that same row whatever status
 * or index is asked for.
 */
package feature.clearing;

class BoundClearingItem extends AccountClearingItem {

	final ClearingRow row;
	final ClearingHost host;
	
	BoundClearingItem( ClearingHost host, String accountId, String accountLabel, boolean showText, ClearingRow row) {
		super( accountId, accountLabel, showText);
		this.host = host;
		this.row = row;
	}
	
	@Override
	public ClearingRow toRow( boolean status, int idx) {
		return row;
	}
}
