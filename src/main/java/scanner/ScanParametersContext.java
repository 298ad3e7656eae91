package scanner;

/**
 * Who asks for the scanner parameters: each asker keeps its own copy of the server's reply.
 */
public enum ScanParametersContext
{
	Default,
	MosaicScanner,
	BacktestingTool,
	IBot;

	/** The context, Default for none. */
	public static ScanParametersContext notNull(ScanParametersContext context) {
		return context != null ? context : Default;
	}
}
