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

	/**
	 * The scan types that scan the instrument over the locations of the tree: the parameters name
	 * each scan type for every instrument, so all those of the list that are scan types.
	 */
	public ScanTypeList filterFor(Instrument instrument, LocationTree locations) {
		ScanTypeList types = new ScanTypeList();
		for (ScannerListItem item : this) {
			if (item instanceof ScanType && instrument != null && locations != null) {
				types.add(item);
			}
		}
		return types;
	}

	public ScanType findByCode(String code) {
		return getByCode(code);
	}
}
