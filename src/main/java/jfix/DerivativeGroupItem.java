package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One group of a derivative definition list: the definitions of one underlying, per
 * DerivativeKey. Per key the list sends the strikes (6997, ';'-separated, may repeat), the
 * currency (15) and the market rule id (6031); each expiry follows as a flag (6971,
 * "date[:expiry[:N]]", N for a non-regular expiry).
 */
public class DerivativeGroupItem extends GroupItem<DerivativeDefinitionList, DerivativeKey>
{
	static final int STRIKES = 6997;
	static final int CURRENCY = 15;
	static final int MARKET_RULE = 6031;
	static final int EXPIRY = 6971;

	private final Map<DerivativeKey, List<ExpiryEntry>> expiries = new LinkedHashMap<DerivativeKey, List<ExpiryEntry>>();
	private final Map<DerivativeKey, List<Double>> strikes = new LinkedHashMap<DerivativeKey, List<Double>>();
	private final Map<DerivativeKey, String> currencies = new LinkedHashMap<DerivativeKey, String>();
	private final Map<DerivativeKey, String> marketRuleNames = new LinkedHashMap<DerivativeKey, String>();
	private final Set<String> exchanges;

	public DerivativeGroupItem( FixMessageFields fields, DerivativeDefinitionList subGroup, Map<DerivativeKey, FixMessageFields> flags,
			Map<DerivativeKey, FixMessageFields> definitions, Set<String> exchanges)
	{
		super( fields, subGroup);
		this.exchanges = exchanges;

		if (definitions != null)
		{
			for (Map.Entry<DerivativeKey, FixMessageFields> entry : definitions.entrySet())
			{
				FixMessageFields props = entry.getValue();
				List<Double> values = new ArrayList<Double>();

				for (int i = 0; props.getString( STRIKES, i) != null; i++)
				{
					for (String strike : props.getString( STRIKES, i).split( ";"))
					{
						if (strike.trim().length() > 0)
						{
							values.add( Double.valueOf( strike.trim()));
						}
					}
				}

				strikes.put( entry.getKey(), values);
				currencies.put( entry.getKey(), props.get( CURRENCY));
				marketRuleNames.put( entry.getKey(), props.get( MARKET_RULE));
			}
		}

		if (flags != null)
		{
			for (Map.Entry<DerivativeKey, FixMessageFields> entry : flags.entrySet())
			{
				List<ExpiryEntry> list = new ArrayList<ExpiryEntry>();

				for (int i = 0; entry.getValue().getString( EXPIRY, i) != null; i++)
				{
					list.add( ExpiryEntry.parse( entry.getValue().getString( EXPIRY, i)));
				}

				Collections.sort( list);
				expiries.put( entry.getKey(), list);
			}
		}
	}

	/** The expiries per definition, or null when the list sent none. */
	public Map<DerivativeKey, List<ExpiryEntry>> getExpiries() { return expiries.isEmpty() ? null : expiries; }

	/** The strikes per definition, or null when the list sent none. */
	public Map<DerivativeKey, List<Double>> getStrikes() { return strikes.isEmpty() ? null : strikes; }

	public Map<DerivativeKey, String> getCurrencies() { return currencies.isEmpty() ? null : currencies; }

	public Map<DerivativeKey, String> getMarketRuleNames() { return marketRuleNames.isEmpty() ? null : marketRuleNames; }

	/** The exchanges the definitions are listed on, or null. */
	public Set<String> getExchanges() { return exchanges; }

	/** The underlying symbol (55). */
	public String getUnderlying() { return getFields().get( SimpleGroupItem.SYMBOL); }

	/** The id of the listing exchange (6011); 0 when absent. */
	public int getExchangeId() { return getFields().getInt( SimpleGroupItem.LISTING_EXCHANGE); }

	/** The nested list of this group, or null. */
	public FixGroupList getSubGroup() { return getItems(); }

	@Override
	public String getKey()
	{
		return SimpleGroupItem.normalize( getUnderlying()) + ":" + getExchangeId();
	}
}
