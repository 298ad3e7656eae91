package scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a scan's results, in rank order.
 */
public class ScanResult
{
	private final List<ScanItem> items;

	public ScanResult(List<ScanItem> items) {
		this.items = new ArrayList<ScanItem>(items);
	}

	public List<ScanItem> getItems() {
		return items;
	}
}
