package scanner;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The instruments of the scanner parameters, in the server's order.
 */
public class InstrumentList extends ArrayList<ScannerListItem>
{
	/** The list of a response that has not arrived: nothing can be added to it. */
	public static final InstrumentList EMPTY = new InstrumentList() {
		@Override
		public boolean add(ScannerListItem item) {
			throw new UnsupportedOperationException("EMPTY");
		}
	};

	/** The instruments of the codes, in this list's order. */
	public InstrumentList getByCodes(Collection<String> codes) {
		InstrumentList result = new InstrumentList();
		for (ScannerListItem item : this) {
			if (codes != null && codes.contains(item.getCode())) {
				result.add(item);
			}
		}
		return result;
	}

	/** The instrument of the security type ("STK", ...), or null. */
	public Instrument findByType(String type) {
		for (ScannerListItem item : this) {
			if (item instanceof Instrument && type != null && type.equals(((Instrument) item).getType())) {
				return (Instrument) item;
			}
		}
		return null;
	}

	/** The instrument of the code, or null. */
	public Instrument getByCode(String code) {
		for (ScannerListItem item : this) {
			if (item instanceof Instrument && code != null && code.equals(item.getCode())) {
				return (Instrument) item;
			}
		}
		return null;
	}
}
