package jfix;

/**
 * One execution report (35=8) of the executions the server replays: its ids, order and account.
 * Reports of other types (e.g. status reports, 150=I) are ignored.
 */
public class Execution
{
	private final FixMessageFields fields;

	public Execution( FixMessageFields fields)
	{
		this.fields = fields;
	}

	public String getExecId() { return fields.get( 17); }

	public String getOrderId() { return fields.get( 37); }

	public String getAccount() { return fields.get( 1); }

	/** The time of the execution (52). */
	public String getTime() { return fields.get( 52); }

	/** True for reports that are no execution: no execution id, or an order status report (150=I). */
	public boolean isIgnored()
	{
		String execId = getExecId();

		return execId == null  ||  execId.trim().length() == 0  ||  "I".equals( fields.get( 150));
	}
}
