package jclient;

/**
 * How quantities are written in narrow columns.
 */
public final class QuantityFormat
{
	private QuantityFormat() {
	}

	/**
	 * The decimals to show when the volume is shortened with K or M, so that three digits are
	 * shown: 1,234 as 1.23K, 12,345 as 12.3K, 123,456 as 123K. Volumes under 1,000 show none.
	 */
	public static int decimals(int volume) {
		long abs = Math.abs((long) volume);
		if (abs < 1000) {
			return 0;
		}
		long whole = abs >= 1000000 ? abs / 1000000 : abs / 1000;
		int digits = Long.toString(whole).length();
		return Math.max(0, 3 - digits);
	}
}
