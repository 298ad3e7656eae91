package feature.pb.data;

import java.util.HashMap;
import java.util.Map;

import feature.common.db.AbstractTemplate;

import scanner.AdvancedFilter;
import scanner.FilterData;

/**
 * The portfolio builder's configuration: the filter version from which each filter code is
 * known. A template needs the highest version among the filters it uses.
 */
public class PbConfiguration extends PbSettings {
	private final Map<String, String> filterVersions = new HashMap<String, String>();

	/** Records the filter version from which the filter code is known. */
	public synchronized void setFilterVersion(String code, String version) {
		filterVersions.put(code, version);
	}

	/** @return true once the filter versions have arrived */
	public synchronized boolean isValid() {
		return !filterVersions.isEmpty();
	}

	/** @return the highest filter version among the template's filters, null when none is known */
	public synchronized String getMinFilterVersion(AbstractTemplate bt) {
		String min = null;
		AdvancedFilter filter = bt.getAdvancedFilter();
		if (filter != null) {
			for (FilterData data : filter.getFilterData()) {
				String version = filterVersions.get(data.getCode());
				if (version != null && (min == null || compare(version, min) > 0)) {
					min = version;
				}
			}
		}
		return min;
	}

	// compares dotted versions part by part, numerically where both parts are numbers
	private static int compare(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i] : "0";
			String y = i < pb.length ? pb[i] : "0";
			int c;
			try {
				c = Long.compare(Long.parseLong(x), Long.parseLong(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
