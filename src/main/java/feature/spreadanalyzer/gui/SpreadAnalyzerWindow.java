package feature.spreadanalyzer.gui;

/**
 * The spread analyzer's window, one for the application. Its reports count from the time they
 * were last reset; a view that shows them resets them when the user asks for fresh ones.
 */
public final class SpreadAnalyzerWindow
{
	private static final SpreadAnalyzerWindow INSTANCE = new SpreadAnalyzerWindow();

	private volatile long reportsTime = System.currentTimeMillis();

	private SpreadAnalyzerWindow()
	{
	}

	public static SpreadAnalyzerWindow getInstance()
	{
		return INSTANCE;
	}

	/** The reports start again from now. */
	public void resetReports()
	{
		reportsTime = System.currentTimeMillis();
	}

	/** @return the time (ms) the reports were last reset, or the window was made */
	public long getReportsTime()
	{
		return reportsTime;
	}
}
