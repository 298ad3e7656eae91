package scanner.permission;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import scanner.Instrument;
import scanner.ScanType;

/**
 * What a scan needs permission for: the instrument it scans, its scan type, the template it is
 * built from, and the codes of the filters that it requires.
 */
public class ScanPermission {

	private final Instrument m_instrument;
	private final ScanType m_scanType;
	private final ScanType m_template;
	private final Set<String> m_requirements = new LinkedHashSet<String>();

	public ScanPermission(Instrument instrument, ScanType scanType, ScanType template, Set<String> requirements) {
		m_instrument = instrument;
		m_scanType = scanType;
		m_template = template;
		if (requirements != null) {
			m_requirements.addAll(requirements);
		}
	}

	public Instrument getInstrument() {
		return m_instrument;
	}

	public ScanType getScanType() {
		return m_scanType;
	}

	public ScanType getTemplate() {
		return m_template;
	}

	/** The codes of the filters the scan requires; empty for none. */
	public Set<String> getRequirements() {
		return Collections.unmodifiableSet(m_requirements);
	}
}
