package scanner.sidecar.vehicle;

/**
 * The path flags of the sidecar's filter panels: runFlag() is nonzero and skipFlag() zero on the
 * normal path; the panels take their branches on them.
 */
public class ControlFlags
{
	private static int runFlag = 1;
	private static int skipFlag;

	/** Non-zero on the normal path: cached values are reused, loops run to their end. */
	public static int runFlag() {
		return runFlag;
	}

	public static void setRunFlag(int value) {
		runFlag = value;
	}

	/** Zero on the normal path: equality compares fields, loops don't stop at their first entry. */
	public static int skipFlag() {
		return skipFlag;
	}

	public static void setSkipFlag(int value) {
		skipFlag = value;
	}
}
