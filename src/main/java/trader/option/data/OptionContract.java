package trader.option.data;

import java.text.ParseException;

import com.ib.jolt.ref.time.Expiry;

/**
 * An expiry of an option chain as the chain names it (its code, "20240119" or "202401") with the
 * date it stands for; a code that is no date has no expiry.
 */
public class OptionContract
{
	private final String code;
	private final Expiry expiry;

	public OptionContract(String code) {
		this.code = code;
		this.expiry = toExpiry(code);
	}

	/** One contract a code; null for no codes. */
	public static OptionContract[] parse(String[] codes) {
		if (codes == null) {
			return null;
		}
		OptionContract[] contracts = new OptionContract[codes.length];
		for (int i = 0; i < codes.length; i++) {
			contracts[i] = new OptionContract(codes[i]);
		}
		return contracts;
	}

	public String getCode() {
		return code;
	}

	/** @return the date, or null when the code is no yyyyMMdd date */
	public Expiry getExpiry() {
		return expiry;
	}

	private static Expiry toExpiry(String code) {
		if (code == null || code.length() != Expiry.DEFAULT_FORMAT.length()) {
			return null;
		}
		try {
			return new Expiry(code);
		} catch (ParseException e) {
			return null;
		}
	}
}
