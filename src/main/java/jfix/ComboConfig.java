package jfix;

/**
 * The combo rules of one exchange, as the server configures them: a primary and a secondary
 * rule, and when they were last asked for.
 */
public class ComboConfig
{
	private final String exchange;
	private volatile boolean configured;
	private volatile long lastRequestTime;
	private volatile ComboRule primaryRule;
	private volatile ComboRule secondaryRule;

	public ComboConfig( String exchange)
	{
		this.exchange = exchange;
	}

	public String getExchange() { return exchange; }

	public boolean isConfigured() { return configured; }

	public void setConfigured( boolean configured) { this.configured = configured; }

	public long getLastRequestTime() { return lastRequestTime; }

	public void setLastRequestTime( long time) { this.lastRequestTime = time; }

	/** Sets the primary rule from its text ("OptOpt:1:2"); unknown kinds leave no rule. */
	public void setPrimaryRule( String text) { primaryRule = ComboRule.parse( text); }

	public void setSecondaryRule( String text) { secondaryRule = ComboRule.parse( text); }

	/** The rule for the kind of combo, primary first; null when neither applies. */
	public ComboRule getRule( ComboRuleEntry$ComboTypeRule type)
	{
		if (primaryRule != null  &&  primaryRule.getType() == type)
		{
			return primaryRule;
		}

		return secondaryRule != null  &&  secondaryRule.getType() == type ? secondaryRule : null;
	}

	@Override
	public String toString() { return exchange + (configured ? " " + primaryRule + " " + secondaryRule : " (unconfigured)"); }
}
