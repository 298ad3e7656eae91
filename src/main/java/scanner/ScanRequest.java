package scanner;

/**
 * The request that fills a scanner section: the scan's code and the exchange it scans.
 */
public class ScanRequest {

	private final String m_scanCode;
	private final String m_exchange;

	public ScanRequest(String scanCode, String exchange) {
		m_scanCode = scanCode;
		m_exchange = exchange;
	}

	public String scanCode() {
		return m_scanCode;
	}

	public String exchange() {
		return m_exchange;
	}

	@Override
	public String toString() {
		return m_scanCode + "@" + m_exchange;
	}
}
