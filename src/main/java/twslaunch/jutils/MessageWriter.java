package twslaunch.jutils;

import jutils.Log;

/**
 * Where a dump writes its lines: the log, a buffer, a diagnostics file.
 */
public interface MessageWriter {
	/** Writes each line to the log. */
	MessageWriter DEFAULT = new MessageWriter() {
		@Override
		public void writeLine(String line) {
			Log.info(line);
		}
	};

	MessageWriter DEFAULT_WRITER = DEFAULT;

	MessageWriter DEFAULT_VERSION = DEFAULT;

	/** Writes the lines of a playback to the log, marked as such. */
	MessageWriter PLAYBACK = new MessageWriter() {
		@Override
		public void writeLine(String line) {
			Log.info("Playback: " + line);
		}
	};

	void writeLine(String line);

	default void write(String line) {
		writeLine(line);
	}

	default void println(String line) {
		writeLine(line);
	}

	default void print(String line) {
		writeLine(line);
	}

	default void log(String line) {
		writeLine(line);
	}

	default void show(String line) {
		writeLine(line);
	}

	default void showMessage(String line) {
		writeLine(line);
	}

	/** A writer that is not enabled is not asked to write. */
	default boolean isEnabled() {
		return true;
	}
}
