package twslaunch.jutils;

import java.util.Collection;

/**
 * Collection helpers; see {@link CollectionHelper}.
 */
public final class CollectionUtils {
	private CollectionUtils() {
	}

	public static boolean isEmpty(Collection<?> c) {
		return CollectionHelper.isEmpty(c);
	}
}
