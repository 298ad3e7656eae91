package feature.fx;

/**
 * The session's market as the FX cells see it: its quote settings.
 */
public class FxMarket {

	private final QuoteSettings quoteSettings = new QuoteSettings();

	public QuoteSettings getQuoteSettings() {
		return quoteSettings;
	}
}
