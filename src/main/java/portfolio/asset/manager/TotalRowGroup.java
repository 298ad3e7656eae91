/*
 * Places every position row under the security type, security type and side, and contract levels,
 * with no account or model level. It reports itself as a total, not grouped by model and not flat.
 * shouldSkip and buildName branch on the static key kept by UngroupedRowGroup.
 */
package portfolio.asset.manager;

import jalrotor.def.AccountSpec;

import jclient.PositionModel;

import jfix.SecurityType;

import jclient.Instrument2;
import portfolio.asset.AssetRowType;
import portfolio.asset.AssetRowGroup;
import portfolio.asset.AssetRow;

public class TotalRowGroup extends AssetRowGroup {

	@Override
	public AssetRow buildRow(PositionModel pos, Instrument2 inst,
			AccountSpec acct, boolean isAggregated) {
		return AssetRowType.getOrCreatePositionRow
		(   pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW, AssetRowType.SECTYPE_AND_SIDE_ROW, AssetRowType.CONTRACT_ROW);
	}

	@Override
	public boolean isTotal() {
		return true;
	}

	@Override
	public boolean isGroupedByModel() {
		return false;
	}

	@Override
	public boolean isFlat() {
		return false;
	}

	private final static String totalLabel = "Total";

	public TotalRowGroup(AccountSpec accountSpec, SecurityType secType) {
		super(accountSpec, secType);
	}

	@Override
	public boolean shouldSkip(Instrument2 inst, AccountSpec acct) {
		String key = UngroupedRowGroup.getKey();
		// With a null key, group accounts are never skipped and other accounts go to the
		// base-class check; with a non-null key, exactly the group accounts are skipped.
		boolean shouldSkip = acct.isGroup();
		if (key == null) {
			shouldSkip = (!shouldSkip) ? super.shouldSkip(inst, acct) : false;
		}
		return shouldSkip;
	}
	
	@Override
	public String getDisplayName() {
		return buildName(getAccountSpec(), getSecurityType());
	}
	
	/**
	 * Gives "Total", then the group name for a group spec (only while the key is null) or else the
	 * account code, then the security type code; account X and type Y give "TotalXY".
	 */
	public static String buildName(AccountSpec accountSpec, SecurityType secType) {
		StringBuilder rc = new StringBuilder();
		if (UngroupedRowGroup.getKey() == null) {
			rc.append(totalLabel);
			rc.append((!accountSpec.isGroup()) ? accountSpec.getAccountCode() : accountSpec.getGroupName());
		} else {
			rc.append(totalLabel);
			rc.append(accountSpec.getAccountCode());
		}
		rc.append(secType.getCode());
		return rc.toString();
	}	
}
