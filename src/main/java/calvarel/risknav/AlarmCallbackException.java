/*
 * Checked exception for alarm-callback failures with a message and optional cause, plus a static
 * guard integer that class initialization sets.
 */
package calvarel.risknav;

import com.ib.jolt.util.DontObfuscate;

/** This exception is thrown if something goes wrong in an alarm callback **/
@DontObfuscate
public class AlarmCallbackException extends Exception {
	
	public AlarmCallbackException(String message) {
		super(message);
	}
	
	public AlarmCallbackException(String message, Throwable source) {
		super(message,source);
	}

	private static int guard;

	static {
		// Guard starts at 0 here, so guardCheck yields 75 and guard becomes 116.
		int val = guardCheck();
		if (val != 0) {
			setGuard(116);
		}
	}

	public static void setGuard(int newGuard) {
		guard = newGuard;
	}

	public static int getGuard() {
		return guard;
	}

	public static int guardCheck() {
		if (getGuard() == 0) {
			return 75;
		}
		else return 0;
	}

}
