/*
 * Scanner content of type BULK_RELATED that holds a list of contract ids. The constructor copies
 * the given ids, setConidsFrom replaces them all, and joinConids renders them as one
 * comma-separated string.
 */
package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import belvalio.ScannerContent;

import scanner.ScannerType;

public final class BulkRelatedContractsHandler$BulkScannerContent extends ScannerContent {

	/**
	 * An ArrayList, so ids keep their given order and duplicates are kept.
	 */
	private final Collection<Integer> m_conidList = new ArrayList<Integer>();

	public BulkRelatedContractsHandler$BulkScannerContent(Collection<Integer> ids) {
		m_conidList.addAll(ids);
	}

	private void replaceConids(Collection<Integer> ids) {
		m_conidList.clear();
		m_conidList.addAll(ids);
	}

	@Override
	public ScannerType getScannerType() {
		return ScannerType.BULK_RELATED;
	}

	/**
	 * A comma goes before each id except the first: ids 1, 2 and 3 give "1,2,3", and an empty list
	 * gives "".
	 */
	public String joinConids() {
		boolean w = FlowGuard.state() != null;
		StringBuilder sb = new StringBuilder();
		Iterator<Integer> iterator = m_conidList.iterator();
		while (true) {
			if (w) {
				break;
			}
			if (!iterator.hasNext()) {
				break;
			}
			Integer num = iterator.next();

			if (!w) {
				if (sb.length() > 0) {
					sb.append(",");
				}
			}
			sb.append(num);
		}
		return sb.toString();
	}

	static void setConidsFrom(BulkRelatedContractsHandler$BulkScannerContent bulkScannerContent, Collection ids) {
		bulkScannerContent.replaceConids(ids);
	}
}
