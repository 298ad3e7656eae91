package feature.spreadanalyzer;

import jutils.ChartLogWriter;

/**
 * How a spread analyzer chart is set up for its content: where the debug lines of its requests go.
 */
public class ChartConfig
{
	private final ChartLogWriter.DebugArea debugArea;

	public ChartConfig(ChartLogWriter.DebugArea debugArea)
	{
		this.debugArea = debugArea;
	}

	public ChartLogWriter.DebugArea getDebugArea()
	{
		return debugArea;
	}
}
