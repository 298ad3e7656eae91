/*
 * Parses one derivative definition message into a list of DerivativeGroupItem entries, plugging
 * into the shared FixGroupList tokenizer through its applyField, isFlagTag, parseKey and
 * createItem hooks. As the base constructor walks the tags, applyField tracks the current contract
 * fields. It files the values of tags 6997, 15 and 6031 into groupMap under a DerivativeKey built
 * from the conId, local symbol, trading class, multiplier and underlying seen before them, so tag
 * order in the text matters. Market rules after the first "6019=" are collected once the base
 * parse returns.
 */
package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.derivatives.DerivativeRequest;
import jmarketrules.MarketRules;
import elrelin.CachedValue;
import jutils.Log;

public class DerivativeDefinitionList extends FixGroupList<DerivativeGroupItem, DerivativeDefinitionList, DerivativeKey>
{
	// =========================
	// Fields
	// =========================

	private static final Integer[] REQUIRED_TAGS = new Integer[] { 6997, 15, 6031};
	/**
	 * Only these tags are filed per contract in applyField, and an entry counts as complete once
	 * it holds all three.
	 */
	private static final Set<Integer> KNOWN_TAGS = Log.toSet( REQUIRED_TAGS);

	private SecurityType securityType;
	private int conId;
	private String localSymbol;
	/**
	 * Filled by applyField while the base constructor parses and handed to each
	 * DerivativeGroupItem through createItem, then set to null by the public constructor.
	 */
	private Map<DerivativeKey, FixMessageFields> groupMap;
	/**
	 * Stays null until a tag 6523 is seen, and getExchanges turns that into an empty immutable
	 * set.
	 */
	private Set<String> exchanges;
	private String tradingClass;
	/**
	 * The Alt copies get the same values as tradingClass, multiplier and underlying but are
	 * cleared only by tag 100, so parseKey still sees the multiplier after a completed entry drops
	 * it from the group keys.
	 */
	private String alternateSymbol;
	private String underlying;
	private String underlyingAlt;
	private String multiplier;
	private String multiplierAlt;
	/**
	 * Field initialisers run only after the base constructor returns, so this map is filled solely
	 * by the public constructor's own body, keyed by rule id in decimal.
	 */
	private final Map<String, MarketRules> marketRules = new HashMap<String, MarketRules>();
	private boolean hasAdjustedExpiry;
	private String expiry;
	/**
	 * Used in place of conId by getKey once tag 6457 has been seen.
	 */
	private int adjustedConId;
	
	// =======================
	// Protected
	// =======================

	@Override
	protected boolean usesStringKeys() { return false; }
	
	@Override
	protected boolean isFlagTag( int key)
	{
		// Adds 6971 and 6777 to the base flag tag 6775, so the base parser files all three under
		// parseKey's key for the current tag-100 symbol.
		switch (key)
		{
		case 6775:
		case 6971:
		case 6777:
			return true;

		default:
			return false;
		}
	}

	/**
	 * Always true, so addItem builds an item even from an empty field set, including the base
	 * constructor's final flush.
	 */
	@Override
	protected boolean hasFields( FixMessageFields fields) { return true; }
	
	// ===================
	// Public Methods
	// ===================

	public Set<String> getExchanges() { return exchanges == null? Collections.EMPTY_SET : exchanges; }

	public Map<String, MarketRules> getMarketRules() { return marketRules; }

	// ================================
	// Protected Constructors
	// ================================

	protected DerivativeDefinitionList() {}

	// ===============================
	// Public Constructors
	// ===============================

	public DerivativeDefinitionList(String text)
	{
		super( text);

		// By this point super(text) has parsed the whole text and passed this map to each item,
		// and any later createItem call receives null.
		groupMap = null;

		// Only the text from the first "6019=" onward is scanned, and without it marketRules stays
		// empty.
		int idx = text.indexOf( "6019=");

		if (idx != -1)
		{
			List<MarketRules> rulesList = new ArrayList<MarketRules>();

			CachedValue.collectMarketRules( text.substring( idx), rulesList);

			for ( MarketRules rules : rulesList)
			{
				// A later rule with the same id replaces an earlier one.
				marketRules.put( Integer.toString( rules.getId() ), rules);
			}
		}
	}

	// ==========================
	// Expandable Methods
	// ==========================

	@Override
	protected DerivativeDefinitionList newItem() { return new DerivativeDefinitionList(); }

	/**
	 * Each item gets the base parser's per-entry flag map, this object's groupMap and the
	 * exchanges set as it stands, which is null before any tag 6523.
	 */
	@Override
	protected DerivativeGroupItem createItem( FixMessageFields fields, DerivativeDefinitionList item, Map<DerivativeKey, FixMessageFields> tmpGroupMap) { return new DerivativeGroupItem( fields, item, tmpGroupMap, groupMap, exchanges); }

	// ========================
	// Calculated Value Methods
	// ========================
	
	@Override
	public String getKey()
	{
		// Example: conId 100 with a tag 6457 of 200 builds the key from 200 with the adjusted flag
		// set, and without 6457 it uses 100.
		int _conId = hasAdjustedExpiry? adjustedConId : conId;
		
		return DerivativeRequest.build( _conId, getSymbol(), securityType, expiry, hasAdjustedExpiry);
	}
	
	@Override
	public DerivativeGroupItem[] getItemArray() { return getItems().toArray( new DerivativeGroupItem[getItems().size()]); }

	// =============================
	// Parsing Overridden Methods
	// =============================

	@Override
	protected boolean applyField( int key, String value)
	{
		if (super.applyField( key, value) ) { return true; }

		// Only the first 310 sets the type, and later ones fall through to return false for the
		// base parser.
		if (key == 310)
		{
			if (securityType == null)
			{
				securityType = SecurityType.fromTag( value);

				return true;
			}
		}

		if (key == 6346)
		{
			conId = Log.toInt( value);

			return true;
		}

		if (key == 6995)
		{
			expiry = value;

			return true;
		}

		if (key == 6457)
		{
			adjustedConId = Log.toInt( value);
			
			hasAdjustedExpiry = true;
			
			return true;
		}

		// A new tag-100 symbol starts a fresh contract by clearing the per-contract fields, and
		// false lets the base parser also record it as the current symbol for flag tags.
		if (key == 100)
		{
			localSymbol = value;
			tradingClass = null;
			underlying = null;
			alternateSymbol = null;
			underlyingAlt = null;
			multiplier = null;
			multiplierAlt = null;
			
			return false;
		}

		if (key == 6058)
		{
			tradingClass = value;
			alternateSymbol = value;
			
			return true;
		}

		if (key == 6957)
		{
			multiplier = value;
			multiplierAlt = value;
			
			return true;
		}

		if (key == 231)
		{
			underlying = value;
			underlyingAlt = value;
			
			return true;
		}

		// Repeated 6523 tags add to one set: "A;B" then "B;C" leaves A, B, C in that order.
		if (key == 6523)
		{
			if (exchanges == null)
			{
				exchanges = new LinkedHashSet<String>();
			} 
				
			exchanges.addAll( Arrays.asList( Log.split( value, ";")) );
			
			return true;
		}

		// Known tags that arrive before any tag 100 are not filed and return false.
		if (KNOWN_TAGS.contains( key)  &&  Log.hasText( localSymbol) )
		{
			if (groupMap == null)
			{
				groupMap = new HashMap<DerivativeKey, FixMessageFields>();
			}

			// Two known tags for the same symbol land in different entries if conId, class,
			// multiplier or underlying changed between them.
			DerivativeKey derivativeKey = new DerivativeKey( conId, localSymbol, tradingClass, multiplier, underlying);
			
			FixMessageFields props = groupMap.get( derivativeKey);

			if (props == null)
			{
				props = new FixMessageFields();
				groupMap.put( derivativeKey, props);
			}

			props.put( key, value);
			
			boolean hasEveryTag = true;
			
			for ( int requiredKey : REQUIRED_TAGS)
			{
				if ( !props.containsKey( requiredKey) )
				{
					hasEveryTag = false;
					
					break;
				}
			}
			
			// once all required tags are collected the multiplier no longer applies
			if (hasEveryTag)
			{
				multiplier = null;
				multiplierAlt = null;
			}
			
			return true;
		}

		return false;
	}

	@Override
	protected DerivativeKey parseKey( String localSymbol)
	{
		DerivativeKey key = new DerivativeKey( conId, localSymbol, alternateSymbol, multiplierAlt, underlyingAlt);
		
		return key;
	}

	// ======================
	// Message Output
	// ======================
	
	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "{con_id=" + conId + ", symbol=" + getSymbol() + "/" + securityType + ", exchanges=" + getExchanges() + "}";
	}
}
