package belvalio;

import jfix.SecurityType;

/**
 * Which security types' preset links are leaves: the cash and the multi-currency links hold a
 * preset for each currency below them (OrderDefaultSet.createDefaultLinks); every other type's
 * link holds none.
 */
public class SecTypeRules {

	public boolean isLeafType(String secTypeName) {
		return !SecurityType.CASH.toString().equals(secTypeName)
				&& !SecurityType.MULTI_CURRENCY.toString().equals(secTypeName);
	}
}
