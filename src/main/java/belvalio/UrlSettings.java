package belvalio;

import mivalia.ISetting;

/**
 * The addresses of the pages that the windows link to. An address that is not set leaves its link
 * out.
 */
public class UrlSettings implements ISetting {
	private String m_insuredDepositUrl;

	/** The page that tells about the insurance of cash deposits, or null for none. */
	public String getInsuredDepositUrl() { return m_insuredDepositUrl; }
	public void setInsuredDepositUrl( String url) { m_insuredDepositUrl = url; }
}
