/*
 * Accepts a position only when it is non-null, open, has an instrument that is not flagged, and
 * has the SELECTED security type.
 */
package jcolumn;

import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

import jtable.layout.RowPredicate;

final class DescriptorMatchFilter implements RowPredicate {

	@Override
	public boolean test(Position item) {
		if (item == null) {
			return false;
		}
		boolean result = false;
		Instrument2 ins = item.instrument();
		if (item.isOpen()) {
			if (!Instrument2.isFlagged(ins)) {
				result =
					ins.securityType()
						== SecurityType.SELECTED;
			}
		}
		return result;
	}
}
