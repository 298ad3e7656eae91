package jfix;

import jalrotor.def.AccountSpec;

/**
 * An update of a model value that the server pushes: the key it answers, the value, the account
 * spec of the response and the spec of the model account it targets (null when none).
 */
public class ModelUpdate
{
	private final String key;
	private final String value;
	private final AccountSpec spec;
	private final AccountSpec targetSpec;

	public ModelUpdate( String key, String value, AccountSpec spec, AccountSpec targetSpec)
	{
		this.key = key;
		this.value = value;
		this.spec = spec;
		this.targetSpec = targetSpec;
	}

	/** Reads the key (6907), the value (6118), the account (1) and the target model account (6908). */
	public static ModelUpdate parse( FixMessageFields body)
	{
		String account = body.getString( 1);
		String target = body.getString( ModelResponse.ACCOUNT_CODES_TAG);

		return new ModelUpdate( body.getString( ModelRequest.NAME_TAG), body.getString( ModelRequest.VALUES_TAG),
				account == null ? null : new AccountSpec( account), target == null ? null : new AccountSpec( target));
	}

	public String getKey() { return key; }

	public String getValue() { return value; }

	public AccountSpec getSpec() { return spec; }

	public AccountSpec getTargetSpec() { return targetSpec; }
}
