package cybezo;

import brokerage.Portfolio;
import brokerage.PortfolioView;

import com.ib.jolt.ref.contract.ContractID;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * Reads the session's portfolio for the history service's users: whether a contract is held.
 */
public class PortfolioAccessor {
	private final ClientApp m_app;

	public PortfolioAccessor(ClientApp app) {
		m_app = app;
	}

	/** @return True when the session's portfolio holds a position in the instrument. */
	public boolean contains(Instrument2 inst) {
		PortfolioView portfolio = m_app == null ? null : m_app.getPortfolio();
		return inst != null && portfolio != null
				&& portfolio.hasContract(Portfolio.PortfolioAccessor.MAIN_AND_SUB_ACCOUNTS, new ContractID(inst.getConid()));
	}
}
