package jclient;

/**
 * Whose program the session is, as the texts that name it show it: its name, and its settings (the
 * key of the portfolio whose messages a link opens; none when null).
 */
public class Branding
{
	private final String name;
	private final Settings settings;

	public Branding(String name, String portfolioKey) {
		this.name = name;
		this.settings = new Settings(portfolioKey);
	}

	public String getName() {
		return name;
	}

	public Settings getSettings() {
		return settings;
	}

	public static class Settings
	{
		private final String portfolioKey;

		Settings(String portfolioKey) {
			this.portfolioKey = portfolioKey;
		}

		public String getPortfolioKey() {
			return portfolioKey;
		}
	}
}
