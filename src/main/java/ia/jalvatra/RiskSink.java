package ia.jalvatra;

/**
 * Takes the risk prices of a pricing model: told when the rate curve of a currency changed, it
 * prices again what depends on that currency.
 */
public interface RiskSink {
	void refresh(String currency);
}
