package feature.spreadanalyzer;

import jclient.Instrument2;

/**
 * What a spread analyzer chart shows: the contracts (ecs) it analyzes. Its kinds say which contracts
 * they take and how many a request waits for.
 */
public abstract class SpreadAnalyzerContent
{
	/**
	 * @return true when the contract belongs in this content's analysis
	 */
	public abstract boolean acceptsEc(Instrument2 ec);

	/**
	 * @return how many contracts this content analyzes
	 */
	public abstract int getEcCount();

	/**
	 * @return a multi content over this content's contracts
	 */
	public SpreadAnalyzerContentMulti copyAsMulti()
	{
		return new SpreadAnalyzerContentMulti(this);
	}
}
