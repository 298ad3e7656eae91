package feature.greekportfolio;

import jclient.Instrument2;

import belvalio.greekportfolio.GreekContent;

/**
 * The data of a greek portfolio: the entries its queries answered, in the currency and for the
 * query it was opened with. A tab that shows a greek portfolio is one too.
 */
public interface GreekPortfolioData extends GreekPortfolioPage
{
	/** Holds the flags of the package; null in an ordinary run. */
	final class Flags
	{
		private static String[] flags;

		private Flags()
		{
		}
	}

	static String[] getFlags()
	{
		return Flags.flags;
	}

	static void setFlags(String[] flags)
	{
		Flags.flags = flags;
	}

	/** Drops the entries shown; the running total stays. */
	void clear();

	Instrument2 getCurrency();

	GreekContent getPortfolioQuery();
}
