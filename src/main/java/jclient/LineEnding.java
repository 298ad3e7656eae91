package jclient;

/**
 * The line end that exported files use: the platform's.
 */
public final class LineEnding
{
	public static final byte[] NEWLINE = System.lineSeparator().getBytes();

	private LineEnding() {
	}
}
