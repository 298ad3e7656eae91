package jalrotor;

import jutils.Log;

import feature.configure.AccountEntry;

final class AccountNameFormatter implements ItemFormatter {

	private AccountNameFormatter() {
	}

	AccountNameFormatter(ComboAccess access) {
		this();
	}

	/**
	 * A AccountEntry shows its display name. Anything else, or everything when a cache is set, uses
	 * toString(), so a null obj throws NullPointerException.
	 */
	@Override
	public String format(Object obj) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		Object o;
		if (l!=null) {
			o = obj;
		}else{
		if (obj instanceof AccountEntry) {
			AccountEntry configEntry = (AccountEntry) obj;
			return configEntry.getDisplayName();
		}
		o = obj;
		}
		return o.toString();
	}
}
