package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * The market values of one account in one currency: cash, settled cash, the value of each kind of
 * holding, net liquidation and P&L. An update from the server carries one value under its key;
 * the portfolio merges the updates of a currency into one position. Most amounts stand in the
 * market value columns 1 to 10, 14 to 22 and 29 to 33 (the colIds of the market value columns);
 * columns 0, 11 to 13 and 23 to 28 hold the name, the price (the exchange rate), the currency and
 * the display names.
 */
public class PortfolioCashPosition implements MarketValueRow
{
	/** The keys of the amounts. */
	public static final String[] AMOUNT_KEYS = {
		"FxCashBalance", "CashBalance", "SettledCash", "AccruedInterest", "StockMarketValue",
		"OptionMarketValue", "FuturesPnL", "FutureOptionValue", "NetLiquidation", "UnrealizedPnL",
		"FundValue", "NetDividend", "MoneyMarketFundValue", "MarketFundValue", "CorporateBondValue",
		"TBondValue", "TBillValue", "WarrantValue", "RealizedPnL", "IssuerOptionValue",
		"CommodityValue", "CfdMarketValue", "CfdDailyValue", "InsuredDeposit",
		"FutureMarketValue", "CryptoValue", "MunicipalBondValue", "StructuredProductValue", "MetalValue" };

	/** The market value column of each amount key; the last five have none. */
	private static final int[] COLUMNS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14, 15, 16, 17, 18, 19, 20, 21, 22, 29, 30, 31, 32, 33,
			-1, -1, -1, -1, -1 };

	private static final int CASH = 1, SETTLED = 2, ACCRUED = 3, STOCK = 4, OPTION = 5, FUTURE_PNL = 6, FOP = 7,
			NET_LIQ = 8, UNREALIZED = 9, FUND = 10, DIVIDEND = 11, CORP_BOND = 14, BOND = 15, BILL = 16, WARRANT = 17,
			REALIZED = 18, ISSUER_OPTION = 19, COMMODITY = 20, CFD = 21, FUTURE = 24, CRYPTO = 25, MUNI_BOND = 26,
			STRUCTURED = 27, METAL = 28;

	private final double[] amounts = new double[AMOUNT_KEYS.length];

	private String symbol;
	private String category;
	private String currency;
	private int sequence;
	private String timeStamp;
	private int ddeId;
	private AccountSpec account = AccountSpec.NONE;
	private String contract;
	private String displayName;
	private String segment;
	private String insuredFlag;
	private boolean hidden;
	private double price;
	private double quantity;
	private double borrowed;
	private double cryptoSecurity;

	public PortfolioCashPosition()
	{
	}

	/**
	 * One value of an update: the symbol (the currency or the value's own name), the key it is
	 * sent under, its currency, its place in the message, the value, its time, the DDE id it is
	 * exported under and the account. Borrowed, CryptoSecurity and Insured (a flag) have fields of
	 * their own; any other key that is no amount key keeps its value as the price.
	 */
	public PortfolioCashPosition(String symbol, String key, String currency, int sequence, String value,
			String timeStamp, int ddeId, String accountCode)
	{
		this.symbol = symbol;
		this.category = key;
		this.currency = currency;
		this.sequence = sequence;
		this.timeStamp = timeStamp;
		this.ddeId = ddeId;
		this.account = new AccountSpec(accountCode == null ? "" : accountCode);
		this.contract = symbol;
		double amount = parse(value);
		int index = indexOf(key);
		if (index >= 0)
		{
			amounts[index] = amount;
		}
		else if ("Borrowed".equalsIgnoreCase(key))
		{
			borrowed = amount;
		}
		else if ("CryptoSecurity".equalsIgnoreCase(key))
		{
			cryptoSecurity = amount;
		}
		else if ("Insured".equalsIgnoreCase(key))
		{
			insuredFlag = value;
		}
		else
		{
			price = amount;
		}
	}

	private static double parse(String value)
	{
		try
		{
			return value == null ? 0 : Double.parseDouble(value.replace(",", "").trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The column count of the market values: columns 0 to 33. */
	public static final int COLUMN_COUNT = 34;

	/**
	 * The key of each market value column: the amount keys in their columns, and the name (0), the
	 * exchange rate (11), the currencies (12, 13) and the names (23 to 28) in the others.
	 */
	public static String[] columnKeys()
	{
		String[] keys = new String[COLUMN_COUNT];
		for (int i = 0; i < AMOUNT_KEYS.length; i++)
		{
			if (COLUMNS[i] >= 0)
			{
				keys[COLUMNS[i]] = AMOUNT_KEYS[i];
			}
		}
		String[] others = { "Currency", "ExchangeRate", "AccountCurrency", "BaseCurrency", "AccountName", "DisplayName",
				"Symbol", "Segment", "Category", "Contract" };
		int[] columns = { 0, 11, 12, 13, 23, 24, 25, 26, 27, 28 };
		for (int i = 0; i < columns.length; i++)
		{
			keys[columns[i]] = others[i];
		}
		return keys;
	}

	/** The index of an amount key, -1 for any other key. */
	public static int indexOf(String key)
	{
		for (int i = 0; i < AMOUNT_KEYS.length; i++)
		{
			if (AMOUNT_KEYS[i].equalsIgnoreCase(key))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Takes the amounts that another update of the same currency carries, its own key's even when
	 * zero, and the exchange rate (the price) of an update of that key.
	 */
	public void merge(PortfolioCashPosition update)
	{
		price = CurrencyRates.EXCHANGE_RATE_KEY.equalsIgnoreCase(update.category) ? update.price : price;
		int own = indexOf(update.category);
		for (int i = 0; i < amounts.length; i++)
		{
			if (update.amounts[i] != 0 || i == own)
			{
				amounts[i] = update.amounts[i];
			}
		}
		borrowed = update.borrowed != 0 ? update.borrowed : borrowed;
		cryptoSecurity = update.cryptoSecurity != 0 ? update.cryptoSecurity : cryptoSecurity;
		insuredFlag = update.insuredFlag != null ? update.insuredFlag : insuredFlag;
		if (update.timeStamp != null)
		{
			timeStamp = update.timeStamp;
		}
	}

	/** The amount in the target currency, at the account's exchange rates (see CurrencyConverter). */
	public static double convert(double amount, String from, String to)
	{
		return CurrencyConverter.convert(amount, from, to);
	}

	/** The value that the update carried under its key: the key's amount, else the price. */
	public double getValue()
	{
		int index = indexOf(category);
		return index >= 0 ? amounts[index] : price;
	}

	/** The amount in a market value column, 0 for a column without an amount. */
	public double getAmount(int column)
	{
		for (int i = 0; i < COLUMNS.length; i++)
		{
			if (COLUMNS[i] == column)
			{
				return amounts[i];
			}
		}
		return 0;
	}

	public double getColumn1Amount()  { return getAmount(1); }
	public double getColumn2Amount()  { return getAmount(2); }
	public double getColumn3Amount()  { return getAmount(3); }
	public double getColumn4Amount()  { return getAmount(4); }
	public double getColumn5Amount()  { return getAmount(5); }
	public double getColumn6Amount()  { return getAmount(6); }
	public double getColumn7Amount()  { return getAmount(7); }
	public double getColumn8Amount()  { return getAmount(8); }
	public double getColumn9Amount()  { return getAmount(9); }
	public double getColumn10Amount() { return getAmount(10); }
	public double getColumn14Amount() { return getAmount(14); }
	public double getColumn15Amount() { return getAmount(15); }
	public double getColumn16Amount() { return getAmount(16); }
	public double getColumn17Amount() { return getAmount(17); }
	public double getColumn18Amount() { return getAmount(18); }
	public double getColumn19Amount() { return getAmount(19); }
	public double getColumn20Amount() { return getAmount(20); }
	public double getColumn21Amount() { return getAmount(21); }
	public double getColumn22Amount() { return getAmount(22); }
	public double getColumn29Amount() { return getAmount(29); }
	public double getColumn30Amount() { return getAmount(30); }
	public double getColumn31Amount() { return getAmount(31); }
	public double getColumn32Amount() { return getAmount(32); }
	public double getColumn33Amount() { return getAmount(33); }
	public double getColumn14Value()  { return getAmount(14); }
	public double getColumn15Value()  { return getAmount(15); }
	public double getColumn16Value()  { return getAmount(16); }
	public double getColumn17Value()  { return getAmount(17); }
	public double getColumn18Value()  { return getAmount(18); }
	public double getColumn19Value()  { return getAmount(19); }
	public double getColumn20Value()  { return getAmount(20); }
	public double getColumn21Value()  { return getAmount(21); }
	public double getColumn29Value()  { return getAmount(29); }
	public double getColumn30Value()  { return getAmount(30); }
	public double getColumn31Value()  { return getAmount(31); }
	public double getColumn32Value()  { return getAmount(32); }

	public double cashBalance()            { return amounts[CASH]; }
	public double settledCash()            { return amounts[SETTLED]; }
	public double accruedInterest()        { return amounts[ACCRUED]; }
	public double stockValue()             { return amounts[STOCK]; }
	public double optionValue()            { return amounts[OPTION]; }
	public double futureValue()            { return amounts[FUTURE]; }
	public double futureOptionValue()      { return amounts[FOP]; }
	public double fundValue()              { return amounts[FUND]; }
	public double bondValue()              { return amounts[BOND]; }
	public double billValue()              { return amounts[BILL]; }
	public double warrantValue()           { return amounts[WARRANT]; }
	public double cfdValue()               { return amounts[CFD]; }
	public double netLiquidation()         { return amounts[NET_LIQ]; }
	public double unrealizedPnl()          { return amounts[UNREALIZED]; }
	public double realizedPnl()            { return amounts[REALIZED]; }
	public double dividendValue()          { return amounts[DIVIDEND]; }
	public double futurePnl()              { return amounts[FUTURE_PNL]; }
	public double commodityValue()         { return amounts[COMMODITY]; }
	public double cryptoValue()            { return amounts[CRYPTO]; }
	public double corporateBondValue()     { return amounts[CORP_BOND]; }
	public double municipalBondValue()     { return amounts[MUNI_BOND]; }
	public double issuerOptionValue()      { return amounts[ISSUER_OPTION]; }
	public double structuredProductValue() { return amounts[STRUCTURED]; }
	public double metalValue()             { return amounts[METAL]; }
	public double getCashBalance()         { return amounts[CASH]; }

	public void setCashBalance(double v)            { amounts[CASH] = v; }
	public void setSettledCash(double v)            { amounts[SETTLED] = v; }
	public void setAccruedInterest(double v)        { amounts[ACCRUED] = v; }
	public void setStockValue(double v)             { amounts[STOCK] = v; }
	public void setOptionValue(double v)            { amounts[OPTION] = v; }
	public void setFutureValue(double v)            { amounts[FUTURE] = v; }
	public void setFutureOptionValue(double v)      { amounts[FOP] = v; }
	public void setFundValue(double v)              { amounts[FUND] = v; }
	public void setBondValue(double v)              { amounts[BOND] = v; }
	public void setBillValue(double v)              { amounts[BILL] = v; }
	public void setWarrantValue(double v)           { amounts[WARRANT] = v; }
	public void setCfdValue(double v)               { amounts[CFD] = v; }
	public void setNetLiquidation(double v)         { amounts[NET_LIQ] = v; }
	public void setUnrealizedPnl(double v)          { amounts[UNREALIZED] = v; }
	public void setRealizedPnl(double v)            { amounts[REALIZED] = v; }
	public void setDividendValue(double v)          { amounts[DIVIDEND] = v; }
	public void setFuturePnl(double v)              { amounts[FUTURE_PNL] = v; }
	public void setCommodityValue(double v)         { amounts[COMMODITY] = v; }
	public void setCryptoValue(double v)            { amounts[CRYPTO] = v; }
	public void setCorporateBondValue(double v)     { amounts[CORP_BOND] = v; }
	public void setMunicipalBondValue(double v)     { amounts[MUNI_BOND] = v; }
	public void setIssuerOptionValue(double v)      { amounts[ISSUER_OPTION] = v; }
	public void setStructuredProductValue(double v) { amounts[STRUCTURED] = v; }
	public void setMetalValue(double v)             { amounts[METAL] = v; }

	public AccountSpec account()     { return account; }
	public AccountSpec getAccount()  { return account; }
	public String currency()         { return currency; }
	public String getCurrency()      { return currency; }
	public String symbol()           { return symbol; }
	public String getSymbol()        { return symbol; }
	public String getName()          { return symbol; }
	public String category()         { return category; }
	public String contract()         { return contract; }
	public String displayName()      { return displayName; }
	public String getDisplayName()   { return displayName; }
	public String segment()          { return segment; }
	/** The DDE id the values of this position are exported under. */
	public int getGroup()            { return ddeId; }
	public String getInsuredFlag()   { return insuredFlag; }
	public String getTimeStamp()     { return timeStamp; }
	public int getSequence()         { return sequence; }
	/** The time of the position's values, which orders its updates. */
	public String getOrder()         { return timeStamp; }
	public boolean isHidden()        { return hidden; }
	public double getPrice()         { return price; }
	public double getQuantity()      { return quantity; }
	public double getBorrowed()      { return borrowed; }
	public double getCryptoSecurity() { return cryptoSecurity; }

	/** Whether any cash stands in this currency. */
	public boolean hasBalance()
	{
		return cashBalance() != 0 || settledCash() != 0;
	}

	public void setAccount(AccountSpec account)     { this.account = account; }
	public void setCurrency(String currency)        { this.currency = currency; }
	public void setSymbol(String symbol)            { this.symbol = symbol; }
	public void setCategory(String category)        { this.category = category; }
	public void setContract(String contract)        { this.contract = contract; }
	public void setDisplayName(String displayName)  { this.displayName = displayName; }
	public void setSegment(String segment)          { this.segment = segment; }
	public void setQuantity(double quantity)        { this.quantity = quantity; }

	@Override
	public String toString()
	{
		return account + " " + currency + " " + cashBalance();
	}
}
