package scanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
}
