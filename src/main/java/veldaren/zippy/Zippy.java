package veldaren.zippy;

/**
 * Zippies are sections that open and close under their header.
 */
public final class Zippy {

	/** Whether a section shows its content. */
	public enum ZippyState {
		EXPANDED,
		COLLAPSED
	}

	private Zippy() {
	}
}
