package jutils;

/** Texts shown in the toolbar's status slots. */
public final class Resources {

	public static final String PAPER_TRADING = "Paper Trading";

	private Resources() {
	}
}
