package feature.company.ratios;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells the codes of the fundamentals ratios (those of RatioConstants) from other field codes.
 */
public final class RatioValidator {

	private static final Set<String> CODES = new HashSet<String>();

	static {
		for (Field field : RatioConstants.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				try {
					CODES.add((String) field.get(null));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private RatioValidator() {
	}

	public static boolean isRatio(String code) {
		return code != null && CODES.contains(code);
	}
}
