package jalrotor;

/**
 * The keys of the account values that the account window shows.
 */
public final class AccountValueKeys
{
	/** The key of each market value column, by column id. */
	public static final String[] columnKeys = PortfolioCashPosition.columnKeys();

	/** The option that shows the insured deposit column (column 33). */
	public static final String KEY = "InsuredDeposit";

	/** The value that carries the time of the account's last update. */
	public static final String UPDATE_TIME_KEY = "AccountTime";

	/**
	 * The lines of the account summary table, by the keys their values arrive under: the balances,
	 * the segment amounts (AvailableFunds, ExcessLiquidity, BuyingPower, SMA), the leverage and
	 * the day-trade and look-ahead lines that the summary model formats itself.
	 */
	public static final AccountSummaryField[] SUMMARY_FIELDS = {
		new AccountSummaryField( "NetLiquidation"),
		new AccountSummaryField( "AvailableFunds"),
		new AccountSummaryField( "ExcessLiquidity"),
		new AccountSummaryField( "Percentage_Excess_Liquidity"),
		new AccountSummaryField( "BuyingPower"),
		new AccountSummaryField( "SMA"),
		new AccountSummaryField( "Leverage"),
		new AccountSummaryField( "DayTradesRemaining"),
		new AccountSummaryField( "LookAheadNextChange")
	};

	/** The lines of the margin table: the initial and maintenance margin requirements. */
	public static final AccountSummaryField[] MARGIN_ONLY = {
		new AccountSummaryField( "InitMarginReq"),
		new AccountSummaryField( "MaintMarginReq")
	};

	/**
	 * The lines of the margin table where exposure fees are charged: the margin requirements, the
	 * fee last charged and the estimated next fee, each in total and for every product type.
	 */
	public static final AccountSummaryField[] MARGIN_WITH_FEES = marginWithFees();

	private static AccountSummaryField[] marginWithFees()
	{
		java.util.List<AccountSummaryField> fields = new java.util.ArrayList<AccountSummaryField>( java.util.Arrays.asList( MARGIN_ONLY));
		fields.add( new AccountSummaryField( "ExposureFee"));
		for (AccountConstants$ExposureFeeProductType type : AccountConstants$ExposureFeeProductType.values())
		{
			fields.add( new AccountSummaryField( type.lastChargedKey()));
		}
		fields.add( new AccountSummaryField( "EstimatedNextExposureFee"));
		for (AccountConstants$ExposureFeeProductType type : AccountConstants$ExposureFeeProductType.values())
		{
			fields.add( new AccountSummaryField( type.estimatedKey()));
		}
		return fields.toArray( new AccountSummaryField[ fields.size()]);
	}

	private AccountValueKeys()
	{
	}

	/** Whether the value is the time of the account's last update, whose time stamp is shown. */
	public static boolean isUpdateTimeKey(String key)
	{
		return UPDATE_TIME_KEY.equalsIgnoreCase(key);
	}
}
