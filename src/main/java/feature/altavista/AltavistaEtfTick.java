/*
 * Reads bond-style fields from an array of "KEY=value" strings, adding to whatever the
 * AltavistaTick superclass takes from the same array. The constructor passes the array to super
 * first, then walks each entry, splits it on '=', and compares the key with Log.stringsEqual
 * against twelve short codes in turn, storing the raw value in the matching field. Entries whose
 * key matches no code are ignored. A malformed entry is logged and skipped, so the remaining
 * entries are still read. Values stay as unparsed strings behind read-only getters.
 */
package feature.altavista;

import java.util.StringTokenizer;

import jutils.Log;

public class AltavistaEtfTick extends AltavistaTick
{
	private static final String KEY_YIELD_TO_MATURITY         = "YTM"; // Yield to maturity
	private static final String KEY_COUPON                    = "CPN"; // Coupon Rate
	private static final String KEY_CURRENT_YIELD             = "CYLD"; // Current Yield
	private static final String KEY_MATURITY                  = "MTY"; // Maturity
	private static final String KEY_DURATION                  = "DUR"; // Duration
	private static final String KEY_MODIFIED_DURATION         = "MDUR"; // Modified Duration
	private static final String KEY_CONVEXITY                 = "CVX"; // Convexity
	private static final String KEY_NET_ISSUE_SIZE            = "NISS"; // Net Issue Size
	private static final String KEY_PREFIX_DATE               = "PFXD"; // Prefix Date
	private static final String KEY_PUT_MATURITY              = "PMTY"; // Put Maturity
	private static final String KEY_REDEMPTION_MATURITY_DATE  = "RTMD"; // Redemption Maturity Date
	private static final String KEY_RATE_SPREAD               = "RTSP"; // Rate Spread
	
	/**
	 * Each field stays null unless an entry with its key appears; if a key repeats, the last entry
	 * wins.
	 */
	private String yieldToMaturity;
	private String coupon;
	private String currentYield;
	private String maturity;
	private String duration;
	private String modifiedDuration;
	private String convexity;
	private String netIssueSize;
	private String prefixDate;
	private String putMaturity;
	private String redemptionMaturityDate;
	private String rateSpread;
	
	public String getYieldToMaturity()          { return yieldToMaturity; }
	public String getCoupon()                   { return coupon; }
	public String getCurrentYield()             { return currentYield; }
	public String getMaturity()                 { return maturity; }
	public String getDuration()                 { return duration; }
	public String getModifiedDuration()         { return modifiedDuration; }
	public String getConvexity()                { return convexity; }
	public String getNetIssueSize()             { return netIssueSize; }
	public String getPrefixDate()               { return prefixDate; }
	public String getPutMaturity()              { return putMaturity; }
	public String getRedemptionMaturityDate()   { return redemptionMaturityDate; }
	public String getRateSpread()               { return rateSpread; }
		
	public AltavistaEtfTick(String[] ticks)
	{
		super(ticks);
	
		for (String tick : ticks)
		{
			try
			{
				// StringTokenizer merges consecutive '=' and drops empty tokens, so "YTM=" has no
				// second token and nextToken throws, which the catch below handles. For
				// "YTM=4.5=x", val is "4.5" and the text after the second '=' is dropped.
				StringTokenizer st2 = new StringTokenizer(tick, "=");
				String key = st2.nextToken();
				String val = st2.nextToken();
			
				// each tick carries one key; stop at the first match
				boolean isKey = Log.stringsEqual(key, KEY_YIELD_TO_MATURITY);
				if (isKey)
				{
					yieldToMaturity = val;
					continue;
				}
				
				// Order of checks does not affect results because keys are compared whole, so
				// "MTY" never matches "PMTY".
				isKey = Log.stringsEqual(key, KEY_MATURITY);
				if (isKey)
				{
					maturity = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_COUPON);
				if (isKey)
				{
					coupon = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_CURRENT_YIELD);
				if (isKey)
				{
					currentYield = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_DURATION);
				if (isKey)
				{
					duration = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_MODIFIED_DURATION);
				if (isKey)
				{
					modifiedDuration = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_CONVEXITY);
				if (isKey)
				{
					convexity = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_NET_ISSUE_SIZE);
				if (isKey)
				{
					netIssueSize = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_PREFIX_DATE);
				if (isKey)
				{
					prefixDate = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_PUT_MATURITY);
				if (isKey)
				{
					putMaturity = val;
					continue;
				}
				
				isKey = Log.stringsEqual(key, KEY_REDEMPTION_MATURITY_DATE);
				if (isKey)
				{
					redemptionMaturityDate = val;
					continue;
				}
					
				isKey = Log.stringsEqual(key, KEY_RATE_SPREAD);
				// No continue is needed here since this is the last check in the loop body.
				if (isKey)
					rateSpread = val;
					
			}
			catch(Exception e)
			{
				// Logging and carrying on means one bad entry leaves its field unset without
				// aborting construction or losing later entries.
				Log.error("Invalid Altavista ETF tick format: " + tick + ": " + e.getMessage());
			}
		}
	}
}
