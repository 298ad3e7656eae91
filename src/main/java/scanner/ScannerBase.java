package scanner;

import belvalio.ScannerContent;

/**
 * A scanner that fills a section of a scanner table from the scan its content describes. While
 * it is disabled, or has no section to show its rows in, it is suspended: updates leave the view
 * alone.
 */
public abstract class ScannerBase implements ScannerHandle {

	private final ScannerContent m_content;
	private volatile boolean m_enabled;
	private volatile ScanSection m_view;

	protected ScannerBase(ScannerContent content, boolean enabled) {
		m_content = content;
		m_enabled = enabled;
	}

	/** Called when the scan's data changed. */
	public abstract void onUpdate();

	/** True when the user may not change the scanner's settings. */
	public abstract boolean isLocked();

	public ScannerContent getContent() {
		return m_content;
	}

	/** The content that defines the scan, as getContent. */
	public ScannerContent getDefinition() {
		return getContent();
	}

	public ScanSection getView() {
		return m_view;
	}

	public void setView(ScanSection view) {
		m_view = view;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public boolean isSuspended() {
		return !m_enabled || m_view == null;
	}
}
