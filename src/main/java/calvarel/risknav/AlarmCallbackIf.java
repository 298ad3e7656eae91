package calvarel.risknav;

/**
 * What the risk navigator's alarms hand back to the application: the option portfolio query
 * they were set on, if any.
 */
public interface AlarmCallbackIf {
	boolean isOptionPortfolioQuerySet();

	/** The query; null when none is set. */
	String getOptionPortfolioQuery();
}
