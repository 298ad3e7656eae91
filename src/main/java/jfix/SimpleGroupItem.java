package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * One contract of a contract list message: a symbol (55) with its security types (167, several
 * separated by ';'), exchanges, names and expiries. An item may own the nested list of its
 * contracts. The flags sent after its local symbol (6775, one security type code each) mark the
 * types it is combined with. The expiries a contract offers under each derivative type come as
 * "type=expiry;expiry|type=..." (6071), and with every bucket tenor for the full menu (6072).
 */
public class SimpleGroupItem extends GroupItem<SimpleGroupList, String>
{
	// Tags of an item
	static final int SYMBOL = 55;
	static final int TYPES = 167;
	static final int EXCHANGE = 207;
	static final int CURRENCY = 15;
	static final int CONID = 6008;
	static final int LISTING_EXCHANGE = 6011;
	static final int LOCAL_SYMBOL = 6035;
	static final int GROUP_NAME = 6052;
	static final int QUALIFIER = 6053;
	static final int QUALIFIER_ALT = 6054;
	static final int CATEGORY = 6055;
	static final int NAMES = 6056;
	static final int SECONDARY_NAMES = 6057;
	static final int TERTIARY_NAMES = 6058;
	static final int FUTURE_NAMES = 6059;
	static final int WARRANT_NAMES = 6060;
	static final int PREFERRED_NAMES = 6061;
	static final int FALLBACK_NAMES = 6062;
	static final int EXCLUDED_NAMES = 6063;
	static final int EXPIRIES = 6064;
	static final int ALL_EXPIRIES = 6065;
	static final int PROFILE_EXPIRIES = 6066;
	static final int OPTIONS = 6067;
	static final int QUERY_FILTER = 6068;
	static final int QUERY_SYMBOL = 6069;
	static final int REQUEST_SYMBOL = 6070;
	static final int STRIPS = 6071;
	static final int TENORS = 6072;
	static final int BUCKET_DATE = 6073;
	static final int FACILITY = 6074;
	static final int FLAG = 6775;

	/** The tags that belong to an item, as text. */
	public static final Set<String> ITEM_TAGS;

	static
	{
		int [] tags = { SYMBOL, TYPES, EXCHANGE, CURRENCY, CONID, LISTING_EXCHANGE, LOCAL_SYMBOL, GROUP_NAME, QUALIFIER, QUALIFIER_ALT,
				CATEGORY, NAMES, SECONDARY_NAMES, TERTIARY_NAMES, FUTURE_NAMES, WARRANT_NAMES, PREFERRED_NAMES, FALLBACK_NAMES,
				EXCLUDED_NAMES, EXPIRIES, ALL_EXPIRIES, PROFILE_EXPIRIES, OPTIONS, QUERY_FILTER, QUERY_SYMBOL, REQUEST_SYMBOL,
				STRIPS, TENORS, BUCKET_DATE, FACILITY };
		Set<String> set = new HashSet<String>();

		for (int tag : tags)
		{
			set.add( Integer.toString( tag));
		}

		ITEM_TAGS = Collections.unmodifiableSet( set);
	}

	private final Set<String> combinedTypes = new LinkedHashSet<String>();
	private Set<SelectionKey> selectionKeys = Collections.emptySet();

	public SimpleGroupItem( FixMessageFields fields, SimpleGroupList items, Map<String, FixMessageFields> groupMap)
	{
		super( fields, items);

		if (groupMap != null)
		{
			for (FixMessageFields flags : groupMap.values())
			{
				if (flags.getStrings( FLAG) != null)
				{
					for (int i = 0; i < flags.getStrings( FLAG).size(); i++)
					{
						String type = flags.getString( FLAG, i);

						if (type != null)
						{
							combinedTypes.add( type.trim());
						}
					}
				}
			}
		}
	}

	/** One item from its own text. */
	public SimpleGroupItem( String text)
	{
		this( new FixMessageFields( text), null, null);
	}

	/** The symbol in the form lists are keyed by: trimmed, upper case; "" for null. */
	public static String normalize( String symbol)
	{
		return symbol == null ? "" : symbol.trim().toUpperCase( Locale.US);
	}

	private String get( int tag)
	{
		return getFields().get( tag);
	}

	private static List<String> split( String text)
	{
		if (text == null)
		{
			return null;
		}

		List<String> list = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer( text, ";");

		while (st.hasMoreTokens())
		{
			String token = st.nextToken().trim();

			if (token.length() > 0)
			{
				list.add( token);
			}
		}

		return list;
	}

	// ==================
	// Contract
	// ==================

	public String getSymbol() { return get( SYMBOL); }

	public String getLocalSymbol() { return get( LOCAL_SYMBOL); }

	public String getExchange() { return get( EXCHANGE); }

	public String getListingExchange() { return get( LISTING_EXCHANGE); }

	/** The contract id as sent, or null. */
	public String getContractId() { return get( CONID); }

	/** The contract id; 0 when absent. */
	public int getConid() { return getFields().getInt( CONID); }

	/** The first security type listed; UNKNOWN when none. */
	public SecurityType getSecType()
	{
		List<String> types = split( get( TYPES));

		return types == null  ||  types.isEmpty() ? SecurityType.UNKNOWN : SecurityType.fromCode( types.get( 0));
	}

	/** True when the item is listed under the type. */
	public boolean hasType( SecurityType type)
	{
		List<String> types = split( get( TYPES));

		return type != null  &&  types != null  &&  types.contains( type.getCode());
	}

	/** True when a flag marks the item as combined with the type. */
	public boolean isCombined( SecurityType type)
	{
		return type != null  &&  combinedTypes.contains( type.getCode());
	}

	/** True when the item carries flags. */
	public boolean isFlagged() { return !combinedTypes.isEmpty(); }

	public String getGroupName() { return get( GROUP_NAME); }

	public String getQualifier() { return get( QUALIFIER); }

	public String getQualifierAlt() { return get( QUALIFIER_ALT); }

	public String getCategory() { return get( CATEGORY); }

	public String getQueryFilter() { return get( QUERY_FILTER); }

	/** The symbol to query the contract by; the symbol when none is given. */
	public String getQuerySymbol()
	{
		String symbol = get( QUERY_SYMBOL);

		return symbol != null ? symbol : getSymbol();
	}

	/** The symbol to request data by; the symbol when none is given. */
	public String getRequestSymbol()
	{
		String symbol = get( REQUEST_SYMBOL);

		return symbol != null ? symbol : getSymbol();
	}

	// ==================
	// Names (';'-separated)
	// ==================

	public String getNames() { return get( NAMES); }

	public String getSecondaryNames() { return get( SECONDARY_NAMES); }

	public String getTertiaryNames() { return get( TERTIARY_NAMES); }

	public String getFutureNames() { return get( FUTURE_NAMES); }

	public String getWarrantNames() { return get( WARRANT_NAMES); }

	public List<String> getPreferredNames() { return split( get( PREFERRED_NAMES)); }

	public List<String> getFallbackNames() { return split( get( FALLBACK_NAMES)); }

	public List<String> getExcludedNames() { return split( get( EXCLUDED_NAMES)); }

	/** The option classes offered, or null. */
	public Set<ContractOption> getOptions()
	{
		List<String> names = split( get( OPTIONS));

		if (names == null)
		{
			return null;
		}

		Set<ContractOption> options = new LinkedHashSet<ContractOption>();

		for (String name : names)
		{
			options.add( new ContractOption( name));
		}

		return options;
	}

	// ==================
	// Expiries
	// ==================

	/** The expiries offered by default, or null. */
	public List<String> getExpiries() { return split( get( EXPIRIES)); }

	public List<String> getAllExpiries() { return split( get( ALL_EXPIRIES)); }

	/**
	 * The expiries of each profile, from "profile=entry,entry|profile=entry" where each entry is
	 * "date[:expiry[:N]]"; null when none are sent.
	 */
	public Map<String, List<ExpiryEntry>> getProfileExpiries()
	{
		String text = get( PROFILE_EXPIRIES);

		if (text == null)
		{
			return null;
		}

		Map<String, List<ExpiryEntry>> result = new LinkedHashMap<String, List<ExpiryEntry>>();

		for (String profile : text.split( "\\|"))
		{
			int idx = profile.indexOf( '=');

			if (idx <= 0)
			{
				continue;
			}

			List<ExpiryEntry> entries = new ArrayList<ExpiryEntry>();

			for (String entry : Arrays.asList( profile.substring( idx + 1).split( ",")))
			{
				if (entry.trim().length() > 0)
				{
					entries.add( ExpiryEntry.parse( entry));
				}
			}

			result.put( profile.substring( 0, idx).trim(), entries);
		}

		return result;
	}

	// ==================
	// Menu entries (the names the contract menu uses)
	// ==================

	/** The security type: getSecType(). */
	public SecurityType k() { return getSecType(); }

	/** Sets the qualifier that items are grouped by. */
	public void k( String qualifier) { getFields().set( QUALIFIER, qualifier); }

	/** The qualifier: getQualifier(). */
	public String q() { return getQualifier(); }

	/** The currency (what the menu shows after the symbol). */
	public String l() { return get( CURRENCY); }

	/** Sets what l() reads: a group entry keeps its display label there. */
	public void l( String label) { getFields().set( CURRENCY, label); }

	/** The symbol. */
	public String i() { return getSymbol(); }

	/** The exchange. */
	public String f() { return getExchange(); }

	/** The local symbol, that the menu shows before the symbol: LOCAL(SYMBOL). */
	public String j() { return getLocalSymbol(); }

	/** True when the item may be routed straight to its own exchange: one that is set and not a shared route (SMART). */
	public boolean o() { return !FixUtil.isBlank( f())  &&  !FixUtil.isSharedExchange( f().trim()); }

	/** The group name. */
	public String m() { return getGroupName(); }

	/** The contract id as text, which the menu's correlation ids start with. */
	public String g() { return getContractId(); }

	/** True when the item is listed under the type: hasType(). */
	public boolean b( SecurityType type) { return hasType( type); }

	/** Sets the names, separated by ';'. */
	public void a( String names) { getFields().set( NAMES, names); }

	/** Sets the security type. */
	public void a( SecurityType type) { getFields().set( TYPES, type.getCode()); }

	/** Sets the selection keys of the items that a group entry stands for. */
	public void a( Set<SelectionKey> keys) { selectionKeys = Collections.unmodifiableSet( new LinkedHashSet<SelectionKey>( keys)); }

	/** The selection keys of a group entry; empty for other items. */
	public Set<SelectionKey> getSelectionKeys() { return selectionKeys; }

	/** The listing exchange, that a directed menu entry routes to. */
	public String n() { return getListingExchange(); }

	/** Sets what n() reads. */
	public void n( String exchange) { getFields().set( LISTING_EXCHANGE, exchange); }

	/** The security type codes listed, separated by ';'. */
	public String c() { return get( TYPES); }

	/** The codes of the types the item is flagged as combined with. */
	public Set<String> d() { return Collections.unmodifiableSet( combinedTypes); }

	/** The date of a bucket item. */
	public String p() { return get( BUCKET_DATE); }

	/** The facility of a bucket item. */
	public String h() { return get( FACILITY); }

	/** The option expiries (strips), or with full set the option bucket tenors, separated by ';'. */
	public String a( boolean full) { return expiriesOf( SecurityType.OPT, full); }

	/** The futures option expiries, or their bucket tenors: see a(boolean). */
	public String b( boolean full) { return expiriesOf( SecurityType.FOP, full); }

	/** The future expiries, or their bucket tenors: see a(boolean). */
	public String c( boolean full) { return expiriesOf( SecurityType.FUT, full); }

	/** The warrant expiries, or their bucket tenors: see a(boolean). */
	public String d( boolean full) { return expiriesOf( SecurityType.WAR, full); }

	/** The index expiries, or their bucket tenors: see a(boolean). */
	public String e( boolean full) { return expiriesOf( SecurityType.IND, full); }

	/** The ';'-separated expiries listed for the type in 6071 (6072 when full); null when none are. */
	private String expiriesOf( SecurityType type, boolean full)
	{
		String text = get( full ? TENORS : STRIPS);

		if (text == null)
		{
			return null;
		}

		for (String part : text.split( "\\|"))
		{
			int idx = part.indexOf( '=');

			if (idx > 0  &&  part.substring( 0, idx).trim().equals( type.getCode()))
			{
				return part.substring( idx + 1).trim();
			}
		}

		return null;
	}

	/** The nested list of the item's contracts: getItems(). */
	public SimpleGroupList I() { return getItems(); }

	/** True when the item holds a nested list of contracts. */
	public boolean J() { return getItems() != null  &&  !getItems().isEmpty(); }

	@Override
	public String getKey()
	{
		return normalize( getSymbol()) + ":" + getSecType();
	}

	@Override
	public String toString()
	{
		return getKey();
	}
}
