package jclient;

import jalrotor.def.AccountSpec;

/**
 * A request for the positions of an account, queued by the lightweight position manager: for the
 * account's real positions, or for its ideal (model) positions. A request without an account is
 * empty and is answered at once with no positions.
 */
public class PosRequest
{
	private final AccountSpec account;
	private final boolean ideal;

	public PosRequest(AccountSpec account, boolean ideal) {
		this.account = account;
		this.ideal = ideal;
	}

	public AccountSpec getAccount() {
		return account;
	}

	/**
	 * Whether the request is for the account's ideal positions.
	 */
	public boolean isIdeal() {
		return ideal;
	}

	public boolean isEmpty() {
		return account == null;
	}

	@Override
	public String toString() {
		return "PosRequest[" + account + (ideal ? ", ideal]" : "]");
	}
}
