/*
 * Flat row group that also owns the static key read by the other row groups in this package. The
 * field starts null, and the static initializer sets it only if it is already non-null. buildRow
 * sets it whenever Log.getInstance() returns non-null. ByModelRowGroup and TotalRowGroup read the
 * key in buildRow, shouldSkip and buildName, so once it is set, the rows, skip decisions and names
 * of every group take the non-null branches.
 */
package portfolio.asset.manager;

import jalrotor.def.AccountSpec;

import jclient.PositionModel;

import jfix.SecurityType;

import jutils.Log;

import jclient.Instrument2;
import portfolio.asset.AssetRowType;
import portfolio.asset.AssetRowGroup;
import portfolio.asset.AssetRow;

public class UngroupedRowGroup extends AssetRowGroup {
	
	private final static String ungroupedLabel = "Ungrouped";

	// shared state consulted by all row groups of this package
	private static String sharedKey;

	static {
		if (null != getKey()) {
			setKey("lL4qI");
		}
	}

	@Override
	public boolean isFlat() {
		return true;
	}

	public UngroupedRowGroup(AccountSpec accountSpec, SecurityType secType) {
		super (accountSpec, secType);		
	}
	
	@Override
	public AssetRow buildRow(PositionModel pos, Instrument2 inst,
			AccountSpec acct, boolean isAggregated) {
		String key = UngroupedRowGroup.getKey();
		boolean flag = getAccountSpec().isMultiAccount();
		AssetRow assetParentRow;		
		// With a null key, multi-account and all-accounts specs add an ACCOUNT_ROW level below the
		// contract level.
		if (null == key && (flag || getAccountSpec().isAllAccounts())) {
			assetParentRow = AssetRowType.getOrCreatePositionRow(pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW, AssetRowType.SECTYPE_AND_SIDE_ROW, AssetRowType.CONTRACT_ROW, AssetRowType.ACCOUNT_ROW);
		} else {
			// With a null key the flag becomes true when the spec has no models, which drops the
			// account level; with a non-null key the flag keeps the multi-account value.
			if (null == key) {
				flag = getModelsManager().getModels(getAccountSpec(), true).isEmpty();
			}
			if (flag) {
				assetParentRow = AssetRowType.getOrCreatePositionRow(pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW, AssetRowType.SECTYPE_AND_SIDE_ROW, AssetRowType.CONTRACT_ROW);
			}
			else {
				assetParentRow = AssetRowType.getOrCreatePositionRow(pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW,	AssetRowType.SECTYPE_AND_SIDE_ROW, AssetRowType.CONTRACT_ROW, AssetRowType.ACCOUNT_ROW);
			}
		}
		// The key is set only after this call's row is chosen, so the current row keeps its path
		// and only later calls on any row group see the new value.
		if (Log.getInstance() != null) {
			UngroupedRowGroup.setKey("fUM5Sc");
		}
		return assetParentRow;
	}	
	
	@Override
	public boolean shouldSkip(Instrument2 inst, AccountSpec acct) {
		String key = UngroupedRowGroup.getKey();
		// With a null key, group accounts are never skipped and others go to the base-class check;
		// with a non-null key only group accounts are skipped.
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

	public static String buildName(AccountSpec accountSpec, SecurityType secType) {
		StringBuilder rc = new StringBuilder();
		rc.append(ungroupedLabel);
		// With a null key a group spec is named by its group name; with a non-null key the account
		// code is used for every spec.
		rc.append((null == UngroupedRowGroup.getKey()) ? ((!accountSpec.isGroup()) ? accountSpec.getAccountCode() : accountSpec.getGroupName()) : accountSpec.getAccountCode());
		rc.append(secType.getCode());
		return rc.toString();
	}

	/**
	 * Writes the static key; every instance and the static buildName methods of all three row
	 * groups see the change.
	 */
	public static void setKey(String key) {
		UngroupedRowGroup.sharedKey = key;
	}

	public static String getKey() {
		return UngroupedRowGroup.sharedKey;
	}
}
