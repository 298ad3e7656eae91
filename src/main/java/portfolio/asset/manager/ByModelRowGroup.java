/*
 * Nests positions under model rows, choosing each row's path from the account spec, whether any
 * models exist and whether the account is unmodeled. buildRow picks which AssetRowType levels a
 * position row sits under. shouldSkip hides group accounts or sends them and unmodeled accounts to
 * the base-class check. buildRow, shouldSkip and buildName all branch on the static key held by
 * UngroupedRowGroup, so its value changes the result of every call here.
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

public class ByModelRowGroup extends AssetRowGroup {
	
	private final static String byModelLabel = "ByModel";

	@Override
	public boolean isGroupedByModel() {
		return true;
	}

	public ByModelRowGroup(AccountSpec accountSpec, SecurityType secType) {
		super(accountSpec, secType);
	}

	@Override
	public AssetRow buildRow(PositionModel pos, Instrument2 inst,
			AccountSpec acct, boolean isAggregated) {
		// With a null key and a spec that is a single account, not all accounts, and has no
		// models, rows get no ACCOUNT_ROW level; an unmodeled account also loses the MODEL_ROW
		// level.
		String key = UngroupedRowGroup.getKey();
		boolean noModelRow = getAccountSpec().isMultiAccount();
		AssetRow assetParentRow;
		if (key == null && !noModelRow && !getAccountSpec().isAllAccounts() && getModelsManager().getModels(getAccountSpec(), true).isEmpty()) {
			assetParentRow = (isUnmodeled(acct)) ?
					AssetRowType.getOrCreatePositionRow(pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW, AssetRowType.CONTRACT_ROW) :
					AssetRowType.getOrCreatePositionRow(pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW, AssetRowType.CONTRACT_ROW, AssetRowType.MODEL_ROW);
		} else {
			// With a null key the flag is replaced by the unmodeled check, so a multi-account spec
			// still gets MODEL_ROW for a modeled account; with a non-null key the flag keeps the
			// multi-account value.
			if (key == null) {
				noModelRow = isUnmodeled(acct);
			}
			assetParentRow = (noModelRow) ?
					AssetRowType.getOrCreatePositionRow(pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW, AssetRowType.CONTRACT_ROW, AssetRowType.ACCOUNT_ROW) :
					AssetRowType.getOrCreatePositionRow(pos, inst, acct, isAggregated, AssetRowType.SECTYPE_ROW, AssetRowType.CONTRACT_ROW, AssetRowType.ACCOUNT_ROW, AssetRowType.MODEL_ROW);
		}
		if (key != null) {
			Log.setInstances(new Log[1]);
		}
		return assetParentRow;
	}
	
	@Override
	public boolean shouldSkip(Instrument2 inst, AccountSpec acct) {
		String key = UngroupedRowGroup.getKey();
		// With a non-null key exactly the group accounts are skipped; with a null key, group and
		// unmodeled accounts go to the base-class check, and every other account is shown.
		boolean shouldSkip = acct.isGroup();
		if (key == null) {
			// accounts that are neither groups nor unmodeled are always shown
			if (!shouldSkip && !isUnmodeled(acct)) {
				return false;
			}
			shouldSkip = super.shouldSkip(inst, acct);
		}
		return shouldSkip;
	}
	
	@Override
	public String getDisplayName() {
		return buildName(getAccountSpec(), getSecurityType());
	}

	/**
	 * Label, then account code or group name, then security type code: a non-group account coded X
	 * with type code Y gives "ByModelXY". With a non-null key the account code is used even for a
	 * group spec.
	 */
	public static String buildName(AccountSpec accountSpec, SecurityType secType) {
		StringBuilder rc = new StringBuilder();
		if (UngroupedRowGroup.getKey() != null) {
			rc.append(byModelLabel);
			rc.append(accountSpec.getAccountCode());
		} else {
			rc.append(byModelLabel);
			rc.append((!accountSpec.isGroup()) ? accountSpec.getAccountCode() : accountSpec.getGroupName());
		}
		rc.append(secType.getCode());
		return rc.toString();
	}	
}
