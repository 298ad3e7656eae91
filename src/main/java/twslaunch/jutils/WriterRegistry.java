package twslaunch.jutils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * The open writers of the transaction files, one per kind of transaction, each appending to
 * its file.
 */
public final class WriterRegistry {
	private static final WriterRegistry instance = new WriterRegistry();

	private final Map<String, PrintWriter> writers = new HashMap<String, PrintWriter>();

	private WriterRegistry() {
	}

	public static WriterRegistry getInstance() {
		return instance;
	}

	/** The writer of that kind, opened to append to the file on first use. */
	public synchronized PrintWriter getWriter(String type, String fileName) throws IOException {
		PrintWriter w = writers.get(type);
		if (w == null) {
			w = new PrintWriter(new FileWriter(fileName, true));
			writers.put(type, w);
		}
		return w;
	}

	/** Closes and forgets the writer of that kind, if one is open. */
	public synchronized void closeWriter(String type) {
		PrintWriter w = writers.remove(type);
		if (w != null) {
			w.close();
		}
	}

	/** Drops the writer of that kind after a failure; see {@link #closeWriter(String)}. */
	public void removeWriter(String type) {
		closeWriter(type);
	}
}
