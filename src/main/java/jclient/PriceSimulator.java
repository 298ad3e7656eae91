package jclient;

/**
 * Describes the prices that a simulation works on: those of a contract the session knows, named
 * by its contract id or its symbol.
 */
public class PriceSimulator
{
	/** The bid, ask and last price of the contract's quote as it stands now. */
	public String describeCurrent(String contract) {
		Instrument2 instrument = find(contract);
		if (instrument == null) {
			return "No contract " + contract;
		}
		OptionQuote quote = instrument.quote();
		return instrument.getDisplayName() + ": bid " + quote.getBidSize() + "@" + quote.getBid() + ", ask " + quote.getAskSize() + "@"
				+ quote.getAsk() + ", last " + quote.lastSize() + "@" + quote.getLastPrice();
	}

	/** The last trade of the contract's quote and the day's open, high, low and close. */
	public String describeLast(String contract) {
		Instrument2 instrument = find(contract);
		if (instrument == null) {
			return "No contract " + contract;
		}
		OptionQuote quote = instrument.quote();
		return instrument.getDisplayName() + ": last " + quote.lastSize() + "@" + quote.getLastPrice() + ", open " + quote.openPrice()
				+ ", high " + quote.highPrice() + ", low " + quote.lowPrice() + ", close " + quote.closePrice();
	}

	/** The contract of the id, else the first of the symbol; null when the session knows none. */
	private static Instrument2 find(String contract) {
		String key = contract == null ? "" : contract.trim();
		java.util.List<Instrument2> known = ClientApp.getInstance().getContractCache().list();
		for (Instrument2 instrument : known) {
			if (String.valueOf(instrument.getConid()).equals(key)) {
				return instrument;
			}
		}
		for (Instrument2 instrument : known) {
			if (key.equalsIgnoreCase(instrument.getSymbol())) {
				return instrument;
			}
		}
		return null;
	}
}
