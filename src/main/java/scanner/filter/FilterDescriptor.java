package scanner.filter;

import scanner.permission.PermissionChange;
import scanner.permission.PermissionSet;

/**
 * What describes a filter to those that offer it: its type, which a permission enables.
 */
public class FilterDescriptor {

	private final AbstractFilter filter;

	public FilterDescriptor(AbstractFilter filter) {
		this.filter = filter;
	}

	public Type getType() {
		return new Type(filter.getPermissions());
	}

	/** The type of a filter: the permissions that its use needs. */
	public static final class Type {

		private final PermissionSet permissions;

		Type(PermissionSet permissions) {
			this.permissions = permissions;
		}

		/** Whether the change grants the filter's permissions; a filter that needs none is enabled. */
		public boolean isFilterEnabled(PermissionChange change) {
			return permissions == null || change.grants(permissions);
		}
	}
}
