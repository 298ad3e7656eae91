package scanner.sidecar;

/**
 * The path flags of the gradient scale calculators: getReadyFlag() is nonzero and getInitFlag()
 * zero on the normal path.
 */
public class ClientDefaults {
	private static int readyFlag = 1;
	private static int initFlag;

	/** Non-zero on the normal path: centered metrics are scaled from their center. */
	public static int getReadyFlag() {
		return readyFlag;
	}

	public static void setReadyFlag(int flag) {
		readyFlag = flag;
	}

	/** Zero on the normal path: computed columns and ticks are cached and loops run to their end. */
	public static int getInitFlag() {
		return initFlag;
	}

	public static void setInitFlag(int flag) {
		initFlag = flag;
	}
}
