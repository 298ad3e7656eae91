package jclient;

import java.util.Collections;
import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * One value that the server reports for an account or a model of it: its name (such as
 * NetLiquidation), the value and the currency that it is in.
 */
public class AccountUpdate
{
	private final AccountSpec spec;
	private final String key;
	private final String value;
	private final String currency;

	public AccountUpdate(AccountSpec spec, String key, String value, String currency) {
		this.spec = spec;
		this.key = key;
		this.value = value;
		this.currency = currency;
	}

	/**
	 * The account, or the account and model, that the value is for.
	 */
	public AccountSpec getSpec() {
		return spec;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * The single values that this update carries, each under its own name: the update itself.
	 */
	public List<AccountUpdate> parts() {
		return Collections.singletonList(this);
	}

	@Override
	public String toString() {
		return spec + " " + key + "=" + value + " " + currency;
	}
}
