package jcolumn.bond;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.Layout;

import jfix.SecurityType;

class CouponDescriptionPolicyTest {

	private static Layout layout(int... ids) {
		Layout layout = new Layout("bonds");
		for (int id : ids) {
			layout.tickerColumns().addColumn(id);
		}
		return layout;
	}

	private static Position row(SecurityType type) {
		return new Position(new Instrument2(1, "T", type, "SMART", "USD"), null);
	}

	@Test
	void aBondsCouponFoldsIntoTheDescriptionOnlyWhenBondColumnsLeadToIt() {
		BondColumnPolicy coupon = BondColumnPolicy.getCouponPolicy();
		Position bond = row(SecurityType.BOND);

		assertTrue(coupon.isCompressionCandidate(layout(99, 111, 110), bond));
		assertFalse(coupon.isCompressionCandidate(layout(99, 111, 110), row(SecurityType.STK)));
		// a column of no bond policy between the description and the coupon
		assertFalse(coupon.isCompressionCandidate(layout(99, 5, 110), bond));
		// the coupon before the description
		assertFalse(coupon.isCompressionCandidate(layout(110, 99), bond));
	}
}
