package feature.spreadanalyzer;

import jclient.Instrument2;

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
