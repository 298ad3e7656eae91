package twslaunch.jutils;

import java.io.PrintStream;

/**
 * Where the developer hotkeys print their output.
 */
public final class ConsoleOutput {
	private static volatile PrintStream stream = System.out;

	private ConsoleOutput() {
	}

	public static PrintStream stream() {
		return stream;
	}

	public static void setStream(PrintStream s) {
		stream = s;
	}
}
