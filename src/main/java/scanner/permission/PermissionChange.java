package scanner.permission;

import java.util.function.Predicate;

/**
 * What the user may scan now: for the permission set of a filter or a value, whether the user has
 * it. The decorations of restricted items follow each change.
 */
public final class PermissionChange {

	private final Predicate<PermissionSet> m_grants;

	private PermissionChange(Predicate<PermissionSet> grants) {
		m_grants = grants;
	}

	/** The change whose grants the given test decides for restricted sets. */
	public static PermissionChange create(Predicate<PermissionSet> grants) {
		return new PermissionChange(grants);
	}

	/** True when the user may use what the set guards: always when the set is not restricted. */
	public boolean grants(PermissionSet set) {
		return set == null || !set.isRestricted() || m_grants.test(set);
	}
}
