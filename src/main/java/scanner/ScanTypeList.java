package scanner;

import java.util.ArrayList;

/**
 * The scan types of the scanner parameters, in the server's order.
 */
public class ScanTypeList extends ArrayList<ScannerListItem>
{
	/** The scan type of the code, or null. */
	public ScanType getByCode(String code) {
		for (ScannerListItem item : this) {
			if (item instanceof ScanType && item.getCode() != null && item.getCode().equals(code)) {
				return (ScanType) item;
			}
		}
		return null;
	}

	public ScanType findByCode(String code) {
		return getByCode(code);
	}
}
