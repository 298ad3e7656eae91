package feature.description;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A bond's coupon rate as a description shows it: the rate in percent with at most three
 * decimals and no trailing zeros, such as "2.375%" or "5%".
 */
public class CouponDescription
{
	private final double coupon;

	public CouponDescription(double coupon) {
		this.coupon = coupon;
	}

	@Override
	public String toString() {
		DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
		return format.format(coupon) + "%";
	}
}
