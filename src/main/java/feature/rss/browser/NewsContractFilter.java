package feature.rss.browser;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import feature.company.fundamentals.logic.FundamentalsContract;

import jclient.Instrument2;

/**
 * The contracts whose news a browser shows.
 */
public class NewsContractFilter {

	private final Set<Instrument2> instruments;

	public NewsContractFilter(Collection<Instrument2> instruments) {
		this.instruments = new HashSet<Instrument2>(instruments);
	}

	/** Whether the browser shows the news of the contract, and of it alone. */
	public boolean matches(FundamentalsContract contract) {
		return contract != null && instruments.size() == 1 && instruments.contains(contract.getInstrument());
	}

	public Set<Instrument2> getInstruments() {
		return instruments;
	}
}
