package veldaren;

/**
 * Rendering state shared by the framework's painted components; never null while the framework
 * is loaded.
 */
public final class RenderState {

	private static final int[] STATE = new int[] {1};

	private RenderState() {
	}

	public static int[] get() {
		return STATE;
	}
}
