package jibtypes;

/**
 * The algo strategy an execution came from; NONE for executions of plain orders.
 */
public enum AlgoType
{
	NONE( ""),
	VWAP( "Vwap"),
	TWAP( "Twap"),
	ARRIVAL_PRICE( "ArrivalPx"),
	ADAPTIVE( "Adaptive"),
	CLOSE_PRICE( "ClosePx");

	private final String strategy;

	AlgoType( String strategy)
	{
		this.strategy = strategy;
	}

	/** The strategy name as orders carry it. */
	public String getStrategy() { return strategy; }

	/** The type of a strategy name, any case; NONE for blank or unknown names. */
	public static AlgoType fromStrategy( String strategy)
	{
		for (AlgoType type : values())
		{
			if (type.strategy.equalsIgnoreCase( strategy == null ? "" : strategy.trim()))
			{
				return type;
			}
		}

		return NONE;
	}
}
