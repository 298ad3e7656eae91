package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * The key of a combo as the server names it: its legs separated by ';', each
 * "conid_ratio_action" (action B or S), optionally followed by "|A" for an algo combo and "|S"
 * for a synthetic one. The price ratio is kept beside the key.
 */
public final class ComboKey
{
	private final String keyString;
	private final int [] legIds;
	private final int [] legRatios;
	private final char [] legActions;
	private final boolean algo;
	private final boolean synthetic;
	private double priceRatio = 1.0;

	public ComboKey( String keyString)
	{
		this.keyString = keyString == null ? "" : keyString.trim();

		String [] parts = this.keyString.split( "\\|");
		List<String> legs = new ArrayList<String>();

		for (String leg : parts[0].split( ";"))
		{
			if (leg.trim().length() > 0)
			{
				legs.add( leg.trim());
			}
		}

		legIds = new int[legs.size()];
		legRatios = new int[legs.size()];
		legActions = new char[legs.size()];

		for (int i = 0; i < legs.size(); i++)
		{
			String [] fields = legs.get( i).split( "_");
			legIds[i] = Integer.parseInt( fields[0]);
			legRatios[i] = fields.length > 1 ? Integer.parseInt( fields[1]) : 1;
			legActions[i] = fields.length > 2  &&  fields[2].length() > 0 ? Character.toUpperCase( fields[2].charAt( 0)) : 'B';
		}

		boolean isAlgo = false;
		boolean isSynthetic = false;

		for (int i = 1; i < parts.length; i++)
		{
			isAlgo |= "A".equals( parts[i]);
			isSynthetic |= "S".equals( parts[i]);
		}

		algo = isAlgo;
		synthetic = isSynthetic;
	}

	public String getKeyString() { return keyString; }

	public int [] getLegIds() { return legIds.clone(); }

	public int [] getLegRatios() { return legRatios.clone(); }

	/** 'B' or 'S' per leg. */
	public char [] getLegActions() { return legActions.clone(); }

	public boolean isAlgo() { return algo; }

	public boolean isSynthetic() { return synthetic; }

	/** The ratio the combo price is quoted in; 1 unless set. */
	public double getPriceRatio() { return priceRatio; }

	public void setRatio( double ratio) { this.priceRatio = ratio; }

	@Override
	public boolean equals( Object obj) { return obj instanceof ComboKey  &&  keyString.equals( ((ComboKey)obj).keyString); }

	@Override
	public int hashCode() { return keyString.hashCode(); }

	@Override
	public String toString() { return keyString; }
}
