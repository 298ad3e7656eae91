package twslaunch.jutils;

import java.util.Collection;

/**
 * Collection helpers; see {@link CollectionHelper}.
 */
public final class CollectionUtil {
	private CollectionUtil() {
	}

	public static boolean isEmpty(Collection<?> c) {
		return CollectionHelper.isEmpty(c);
	}
}
