package scanner.similarproducts;

import mivalia.DontObfuscate;

/**
 * A similar products scan that the server offers for a company: its id, the code of its scan,
 * the name shown for it and whether it is available for the current company. Kept in the
 * settings, so its fields are read and written by name.
 */
public class SimilarProductsScan implements DontObfuscate {
	private int m_id;
	private String m_scanId;
	private String m_displayName;
	private boolean m_available;

	public SimilarProductsScan() {
	}

	public SimilarProductsScan(int id, String scanId, String displayName, boolean available) {
		m_id = id;
		m_scanId = scanId;
		m_displayName = displayName;
		m_available = available;
	}

	public Integer getId() {
		return Integer.valueOf(m_id);
	}

	/**
	 * The scan's id as text, as a fundamentals section keeps it: a similar-products section's code
	 * is the id of its scan, and the sections are matched to the scans by it.
	 */
	public String getScanId() {
		return String.valueOf(m_id);
	}

	public String getDisplayName() {
		return m_displayName;
	}

	public boolean isAvailable() {
		return m_available;
	}

	@Override
	public String toString() {
		return m_displayName;
	}
}
