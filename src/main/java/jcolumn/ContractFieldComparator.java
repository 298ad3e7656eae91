/*
 * Orders positions first by security type, then breaks ties between equal types with each
 * position's dividends column value.
 */
package jcolumn;

import java.util.Comparator;

import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

/**
 * Sorts by security type, then by the dividends column value.
 */
final class ContractFieldComparator implements Comparator<Position> {

	@Override
	public int compare(Position i, Position j) {
		Instrument2 is = i.instrument();
		Instrument2 js = j.instrument();
		// An unknown instrument is given the DEFAULT type instead of being asked for one, so such
		// rows sort together with DEFAULT rows.
		SecurityType st =
			Instrument2.isUnknown(is)
			? SecurityType.DEFAULT
			: is.securityType();
		SecurityType jst =
			Instrument2.isUnknown(js)
			? SecurityType.DEFAULT
			: js.securityType();
		int result =
			st.compareTo(jst);
		if (result == 0) {
			result =
				DividendsColumn.value(i).compareTo(
						DividendsColumn.value(j));
		}
		return result;
	}
}
