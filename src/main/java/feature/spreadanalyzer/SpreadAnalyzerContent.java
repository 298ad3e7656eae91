package feature.spreadanalyzer;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;

import java.awt.Color;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * What a spread analyzer chart shows: the contracts (ecs) it analyzes. Its kinds say which contracts
 * they take and how many a request waits for, how each contract is weighed, and in which color an
 * expiry's graphs are drawn.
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

	/** @return true when a change of this content is applied at once rather than after a short delay */
	public abstract boolean isUpdateImmediate();

	public abstract ChartConfig getChartConfig();

	/** Hands each contract of the content to the callback (onInstrument). */
	public abstract void requestEcs(DefinitionCallback callback);

	/** @return the instrument the content is analyzed for */
	public abstract Instrument2 getInstrument();

	/** @return how many of the contract the analysis counts */
	public abstract int getRatio(Instrument2 ec);

	/** @return how the contract's ratio is read, null when the content names none */
	public abstract RatioType getRatioType(Instrument2 ec);

	public abstract GreeksType getGreeksType();

	/** @return the color of the expiry's graphs, null when the content sets none */
	public abstract Color getColor(Expiry expiry);

	/** @return true when there are no contracts to analyze */
	public boolean isEmpty()
	{
		return getEcCount() == 0;
	}

	/**
	 * @return a multi content over this content's contracts
	 */
	public SpreadAnalyzerContentMulti copyAsMulti()
	{
		return new SpreadAnalyzerContentMulti(this);
	}
}
