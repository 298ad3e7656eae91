/*
 * Holds rating data for several providers, keyed by provider id; parse fills it from provider
 * strings, and readers get back value, text, color and bucket bounds. While options are set, parse
 * first tries the form buckets|text(parameters), then text(parameters), and otherwise keeps the
 * whole string as text. Parameters are a number, optionally followed by a colon and a color index.
 * Whether missing entries are created or replaced by an empty one depends on the options array
 * shared through AbstractRatingColumn.
 */
package jcolumn.analyst.provider;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jutils.ColorPalette;
import jutils.Log;

public class RatingConfig
{
  /** Match groups: text; parameters. */
  private static final Pattern PARAMS_PATTERN = Pattern.compile("(.*)\\((.*?)\\)");
  /** Match groups: buckets; text; parameters. */
  private static final Pattern BUCKET_PATTERN = Pattern.compile("(.*)\\|(.*)\\((.*?)\\)");
	/**
	 * Handed to readers for any provider without an entry while options are set; it is never put
	 * into the map.
	 */
	private static final RatingData EMPTY = new RatingData(null);

	/**
	 * Keyed by provider id, so each provider has at most one entry.
	 */
	private Map<Integer, RatingData> entries = new HashMap<Integer, RatingData>();

	public double getValue(Integer provider)
	{
		return RatingData.getValue(getOrEmpty(provider));
	}

	public String getText(Integer provider)
	{
		return RatingData.getText(getOrEmpty(provider));
	}

	public Color getColor(Integer provider)
	{
		int c = RatingData.getColor(getOrEmpty(provider));
		Log[] options = AbstractRatingColumn.getOptions();
		// Returns null while options are set and the stored color fails Log.isValidNumber;
		// otherwise the palette is indexed from its end, so a stored color of 2 picks the entry at
		// length minus 3.
		int index = Log.isValidNumber(c) ? 1 : 0;
		if (options != null) {
			if (index == 0)
				return null;
			index = c;
		}
	    return index < ColorPalette.RATING_COLORS.length ? ColorPalette.RATING_COLORS[ColorPalette.RATING_COLORS.length - c - 1] : null;
	}

	public int getLowBucket(Integer provider)
	{
		return RatingData.getLowBucket(getOrEmpty(provider));
	}

	public int getHighBucket(Integer provider)
	{
		return RatingData.getHighBucket(getOrEmpty(provider));
	}
	
	/**
	 * For example, with options set, "1/5|Buy(2.0:1)" stores buckets 1 and 5, text "Buy", value
	 * 2.0 and color 3; "Hold(3)" stores text "Hold" and value 3.0; and "Sell" is stored as text
	 * only.
	 */
	public void parse( Integer provider, String value )
	{
		 Matcher m = BUCKET_PATTERN.matcher( value );
		 Log[] options = AbstractRatingColumn.getOptions();
		 boolean matches = m.matches();
		 if( options != null ) {
			if( matches && m.groupCount() == 3 ) {
				setBuckets(provider, m.group(1));
				setText(provider, m.group(2));
				setParameters(provider, m.group(3));
				return;
			}
			// Without a bucket section, the string is tried again against the text-and-parameters
			// form.
			m = PARAMS_PATTERN.matcher( value );
			matches = m.matches();
		 }
		 if( matches && m.groupCount() == 2 ) {
			setText(provider, m.group(1));
			setParameters(provider, m.group(2));
			return;
		 }
		 // Anything that matches neither form is kept whole as the display text.
		 setText( provider, value );
	}

	private void setText( Integer provider, String text )
	{
		RatingData.setText(getOrCreate( provider ), text);
	}
	
	private void setBuckets( Integer provider, String buckets )
	{
	  Log[] options = AbstractRatingColumn.getOptions();
	  try {
	    // With options set, bucket text that Log.hasText rejects is skipped without logging.
	    if (options != null && !Log.hasText(buckets))
	      return;
	    // Expects low/high; a missing slash or a non-integer throws before either bound is stored,
	    // and the error is only logged.
	    String[] data = buckets.split("/");
	    int low = Integer.valueOf(data[0]);
	    int high = Integer.valueOf(data[1]);
	    RatingData.setLowBucket(getOrCreate(provider), low);
	    RatingData.setHighBucket(getOrCreate(provider), high);
	  } catch (Exception e) {
      Log.error("Failed to create provider %s buckets data from %s", new Object[] { provider, buckets });
	  }
	}

	private void setParameters(Integer provider, String parms)
	{
	  Log[] options = AbstractRatingColumn.getOptions();
	  try {
	    if (options != null && !Log.hasText(parms))
	      return;
	    String[] data = parms.split(":");
	    // The value is the trimmed part before the first colon; a non-numeric value throws and is
	    // only logged.
	    RatingData.setValue(getOrCreate(provider), Double.valueOf(data[0].trim()).doubleValue());
	    if (options != null && data.length > 1) {
	      // stored color index is shifted by two
	      RatingData.setColor(getOrCreate(provider), Integer.valueOf(data[1].trim()).intValue() + 2);
	    }
	  } catch (Exception e) {
	    Log.error("Failed to create provider %s parameters data from %s", new Object[] { provider, parms });
	  }
	}

	private void discardEntry(Integer provider)
	{
		entries.remove(provider);
	}

	/**
	 * The new map holds the same RatingData objects, so later setter calls through either config
	 * change entries that both share.
	 */
	public RatingConfig copy()
	{
		RatingConfig result = new RatingConfig();
		result.entries.putAll(entries);
		return result;
	}

	private RatingData getOrCreate(Integer provider)
	{
		Log[] options = AbstractRatingColumn.getOptions();
		RatingData entry = entries.get(provider);
		// With options set, a missing entry is created and stored, so the setters always have a
		// target.
		if (options != null && entry == null)
			entries.put(provider, entry = new RatingData(null));
		return entry;
	}

	private RatingData getOrEmpty(Integer provider)
	{
		Log[] options = AbstractRatingColumn.getOptions();
		RatingData entry = entries.get(provider);
		// While options are set, readers get the shared EMPTY entry instead of null.
		return options != null && entry == null ? EMPTY : entry;
	}
	
	public static void remove( RatingConfig cf, Integer provider ) {
		Log[] options = AbstractRatingColumn.getOptions();
		// With options set, a null config is ignored; removing a provider that has no entry leaves
		// the map unchanged.
		if( options != null && cf == null )
			return;
		cf.discardEntry(provider);
	}
}
