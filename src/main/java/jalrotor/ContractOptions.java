package jalrotor;

import jutils.Log;
import jutils.Util;

/**
 * The switches that the account window's panels and tables read before each step. Both stay
 * null unless set, which keeps every check on its normal path.
 */
public final class ContractOptions {

	private static Util[] flags;

	private static Log[] logs;

	private ContractOptions() {
	}

	public static Util[] getFlags() {
		return flags;
	}

	public static void setFlags(Util[] value) {
		flags = value;
	}

	public static Log[] logs() {
		return logs;
	}

	public static void setLogs(Log[] value) {
		logs = value;
	}
}
