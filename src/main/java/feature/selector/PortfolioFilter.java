package feature.selector;

import jclient.Instrument2;

import torlerel.NextDividend;

/**
 * Which options of the session's portfolio the exercise page lists outside its date range: those
 * whose underlying pays its next dividend (the view) on or before the option's expiry, the ones
 * that an early exercise may be worth for.
 */
public class PortfolioFilter {

	public boolean accepts(Instrument2 option, NextDividend dividend) {
		if (NextDividend.isEmpty(dividend) || dividend.getRawDate() == null) {
			return false;
		}
		String expiry = option.getExpiry();
		if (expiry == null || expiry.length() < 8) {
			return false;
		}
		// both dates are yyyyMMdd, so they compare as text
		return dividend.getRawDate().compareTo(expiry.substring(0, 8)) <= 0;
	}
}
