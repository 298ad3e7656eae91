package feature.performance.scenario.model;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * The saved settings of the portfolio performance scenario view: the contracts it lists, the
 * reference contract, and whether they were set up once.
 */
public class PerformanceScenarioTraderConfig {
    private ArQuoteElements m_quoteElements = new ArQuoteElements();
    private QuoteElement m_referenceContract;
    private boolean m_initialized;

    public ArQuoteElements getQuoteElements() {
        return m_quoteElements;
    }

    public QuoteElement getReferenceContract() {
        return m_referenceContract;
    }

    public void setReferenceContract(QuoteElement referenceContract) {
        m_referenceContract = referenceContract;
    }

    public boolean isInitialized() {
        return m_initialized;
    }

    public void setInitialized(boolean initialized) {
        m_initialized = initialized;
    }
}
