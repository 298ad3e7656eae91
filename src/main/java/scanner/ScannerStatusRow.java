package scanner;

import jclient.Position;

/**
 * The row that a scanner table shows in place of results while the scan has none: its status text
 * (scanning, no results, the error). It has no instrument.
 */
public class ScannerStatusRow extends Position {

	private final String m_text;

	public ScannerStatusRow(String text) {
		m_text = text;
	}

	public String getText() {
		return m_text;
	}

	@Override
	public String toString() {
		return m_text;
	}
}
