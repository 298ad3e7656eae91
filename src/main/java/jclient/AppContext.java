package jclient;

/**
 * What a column or panel reads of the application while it draws: the user's settings and the
 * features that are switched on. Columns get it once, in init, and keep it.
 */
public class AppContext
{
	/**
	 * The features of the client that system properties switch on or off
	 * (-Djclient.feature.NAME=true).
	 */
	public static class Features
	{
		/**
		 * @return true if the rows' change highlighting is switched off
		 */
		public boolean isHighlightDisabled() {
			return Boolean.getBoolean("jclient.feature.highlightDisabled"); // $NON-NLS-1$
		}

		/**
		 * @return true if the date formats can be configured
		 */
		public boolean isDateFormatsEnabled() {
			return !"false".equals(System.getProperty("jclient.feature.dateFormats")); // $NON-NLS-1$ on unless switched off
		}

		/**
		 * @return true if columns are chosen in two tables, the available ones above the
		 *         selected ones
		 */
		public boolean isSplitColumnSelection() {
			return Boolean.getBoolean("jclient.feature.splitColumnSelection"); // $NON-NLS-1$
		}
	}

	private final belvalio.Settings settings;
	private final Features features;

	public AppContext(belvalio.Settings settings, Features features) {
		this.settings = settings;
		this.features = features;
	}

	public belvalio.Settings settings() {
		return settings;
	}

	public Features features() {
		return features;
	}
}
