package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What defines a combo order: its key and its legs, in the order of the key.
 */
public class ComboSpec
{
	private final ComboKey key;
	private final List<ComboLeg> legs;
	/** The price offset of a spread, subtracted from its prices; 0 for none. */
	private double offset;
	/** The spread's own market rules, null where the contract's rules apply. */
	private jmarketrules.MarketRules rules;

	public ComboSpec( ComboKey key, List<ComboLeg> legs)
	{
		this.key = key;
		this.legs = Collections.unmodifiableList( new ArrayList<ComboLeg>( legs));
	}

	/** The spec of a key: one leg a leg id of the key, with its ratio and side. */
	public static ComboSpec of( ComboKey key)
	{
		int[] ids = key.getLegIds();
		int[] ratios = key.getLegRatios();
		char[] actions = key.getLegActions();
		List<ComboLeg> legs = new ArrayList<ComboLeg>();

		for (int i = 0; i < ids.length; i++)
		{
			legs.add( new ComboLeg( ids[ i], i < ratios.length ? ratios[ i] : 1, i < actions.length ? actions[ i] : ' ', null));
		}

		return new ComboSpec( key, legs);
	}

	public ComboKey getKey() { return key; }

	public List<ComboLeg> getLegs() { return legs; }

	public double getOffset() { return offset; }

	public void setOffset( double offset) { this.offset = offset; }

	public jmarketrules.MarketRules getRules() { return rules; }

	public void setRules( jmarketrules.MarketRules rules) { this.rules = rules; }
}
