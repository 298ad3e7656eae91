package feature.spreadanalyzer;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;

import java.awt.Color;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * A copy of a content that is shown with one data type chosen for all its contracts. It analyzes
 * the contracts of the content it was copied from.
 */
public class SpreadAnalyzerContentMulti extends SpreadAnalyzerContent
{
	private final SpreadAnalyzerContent source;
	private SpreadAnalyzerContent$DataType dataType = SpreadAnalyzerContent$DataType.PnL;

	public SpreadAnalyzerContentMulti(SpreadAnalyzerContent source)
	{
		this.source = source;
	}

	@Override
	public boolean acceptsEc(Instrument2 ec)
	{
		return source.acceptsEc(ec);
	}

	@Override
	public int getEcCount()
	{
		return source.getEcCount();
	}

	@Override
	public boolean isUpdateImmediate()
	{
		return source.isUpdateImmediate();
	}

	@Override
	public ChartConfig getChartConfig()
	{
		return source.getChartConfig();
	}

	@Override
	public void requestEcs(DefinitionCallback callback)
	{
		source.requestEcs(callback);
	}

	@Override
	public Instrument2 getInstrument()
	{
		return source.getInstrument();
	}

	@Override
	public int getRatio(Instrument2 ec)
	{
		return source.getRatio(ec);
	}

	@Override
	public RatioType getRatioType(Instrument2 ec)
	{
		return source.getRatioType(ec);
	}

	@Override
	public GreeksType getGreeksType()
	{
		return source.getGreeksType();
	}

	@Override
	public Color getColor(Expiry expiry)
	{
		return source.getColor(expiry);
	}

	public SpreadAnalyzerContent$DataType getDataType()
	{
		return dataType;
	}

	public void setDataType(SpreadAnalyzerContent$DataType dataType)
	{
		this.dataType = dataType;
	}

	/**
	 * A copy of a multi content keeps its data type.
	 */
	@Override
	public SpreadAnalyzerContentMulti copyAsMulti()
	{
		SpreadAnalyzerContentMulti copy = new SpreadAnalyzerContentMulti(source);
		copy.setDataType(dataType);
		return copy;
	}
}
