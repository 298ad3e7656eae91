package scanner.permission;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import belvalio.ScannerContent;

import jclient.ClientApp;

import scanner.AdvancedFilter;
import scanner.FilterData;
import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;

/**
 * The permissions of a scanner content, read from the session's scanner parameters: the filters
 * whose access is restricted (a scan that uses one needs its permission), and an error when the
 * parameters do not offer the content's scan type.
 */
public class ScanPermissions extends ScanPermission {

	private final List<AbstractFilter> m_filters = new ArrayList<AbstractFilter>();
	private final String m_error;

	public ScanPermissions(ScannerContent content) {
		// the scan type is recorded only when it is not permitted: the parameters do not offer it
		super(content.getInstrument(), isOffered(content) ? null : content.getScanType(), content.getScanTemplate(), codesOf(content.getAdvancedFilter()));
		ScanParameterResponse parameters = ClientApp.getInstance().getScannerModule().getScanManager().getLatestParameters();
		for (AbstractFilter filter : parameters.getFilters()) {
			if (filter.getPermissions().isRestricted()) {
				m_filters.add(filter);
			}
		}
		if (content.getScanType() == null) {
			m_error = "no scan type";
		} else if (parameters.getScanTypes().findByCode(content.getScanType().getCode()) == null) {
			m_error = "scan type not available: " + content.getScanType().getCode();
		} else {
			m_error = null;
		}
	}

	private static boolean isOffered(ScannerContent content) {
		ScanParameterResponse parameters = ClientApp.getInstance().getScannerModule().getScanManager().getLatestParameters();
		return content.getScanType() != null && parameters.getScanTypes().findByCode(content.getScanType().getCode()) != null;
	}

	private static Set<String> codesOf(AdvancedFilter filter) {
		Set<String> codes = new LinkedHashSet<String>();
		if (filter != null) {
			for (FilterData data : filter.getFilterData()) {
				codes.add(data.getCode());
			}
		}
		return codes;
	}

	/** The restricted filters of the parameters. */
	public List<AbstractFilter> getFilters() {
		return m_filters;
	}

	/** Why the content may not be scanned; null when it may. */
	public String getError() {
		return m_error;
	}
}
