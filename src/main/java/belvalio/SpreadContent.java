package belvalio;

/**
 * The saved content of a spread trader tab: the security definition code of its spread
 * ("CONTFUT:" and the tab's secDefCode attribute). The spread itself is opened through its
 * SpreadFlavor, so there is no tab state to restore and a copied page does not copy it.
 */
public class SpreadContent extends SavedWindowContent {

	private String m_secDefCode;

	public String getSecDefCode() {
		return m_secDefCode;
	}

	public void setSecDefCode(String secDefCode) {
		m_secDefCode = secDefCode;
	}
}
