package jsmart;

import java.util.Locale;

/** Which destinations are SMART routes: "SMART" and its variants such as "SMART/AMEX". */
public class SmartRouting {

	public boolean isSmart(String exchange) {
		return exchange != null && exchange.trim().toUpperCase(Locale.US).startsWith("SMART");
	}
}
