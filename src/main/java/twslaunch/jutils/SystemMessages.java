package twslaunch.jutils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The latest system messages (the server's bulletins, connection notices), kept for the
 * diagnostics dump.
 */
public final class SystemMessages {
	private static final int MAX = 100;
	private static final SystemMessages instance = new SystemMessages();

	private final List<String> messages = new ArrayList<String>();

	private SystemMessages() {
	}

	public static SystemMessages getInstance() {
		return instance;
	}

	public synchronized void add(String message) {
		if (messages.size() == MAX) {
			messages.remove(0);
		}
		messages.add(new SimpleDateFormat("yyyyMMdd-HH:mm:ss").format(new Date()) + " " + message);
	}

	public synchronized void dump(MessageWriter writer) {
		writer.writeLine("System messages: " + messages.size());
		for (String m : messages) {
			writer.writeLine("  " + m);
		}
	}
}
