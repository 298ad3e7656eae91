package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A report of an account's values as the ledger messages carry them (value key to amount), and
 * the execution that the report belongs to, where it is one.
 */
public class AccountValuesReport
{
	private final Map<String, Double> values = new ConcurrentHashMap<String, Double>();
	private final OrderId executionKey;
	private final double quantity;
	private final String configText;
	private final boolean lateRevision;

	public AccountValuesReport()
	{
		this( new OrderId( ""), 0, null, false);
	}

	public AccountValuesReport( OrderId executionKey, double quantity, String configText, boolean lateRevision)
	{
		this.executionKey = executionKey;
		this.quantity = quantity;
		this.configText = configText;
		this.lateRevision = lateRevision;
	}

	/** The value of the key; null when the report has none. */
	public Double a( String key)
	{
		return key == null ? null : values.get( key);
	}

	/** Files the value under its key. */
	public void put( String key, double value)
	{
		values.put( key, value);
	}

	public OrderId getExecutionKey() { return executionKey; }

	public double getQuantity() { return quantity; }

	public String getConfigText() { return configText; }

	/** True for a revision that came after the trading day closed. */
	public boolean isLateRevision() { return lateRevision; }
}
