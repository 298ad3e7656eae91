package jclient;

import jalrotor.def.AccountSpec;

import jfix.ClearingInfo;
import jfix.ComboKey;

/**
 * The account of an execution together with the combo key of the contract it was executed in.
 * It is also the clearing info of the execution until the contract has its own. NONE stands for
 * no contract.
 */
public class ExecutionAccount extends AccountSpec implements ClearingInfo
{
	public static final ExecutionAccount NONE = new ExecutionAccount(null, null);

	private final ComboKey comboKey;

	public ExecutionAccount(String accountId, ComboKey comboKey) {
		super(accountId);
		this.comboKey = comboKey;
	}

	/** @return whether the spec stands for a contract: neither null nor NONE */
	public static boolean isDefined(ExecutionAccount spec) {
		return spec != null && spec != NONE;
	}

	public ComboKey getComboKey() {
		return comboKey;
	}

	/** An execution of an allocation account is allocated to the accounts of a group. */
	public boolean isAllocationAccount() {
		return isGroup();
	}
}
