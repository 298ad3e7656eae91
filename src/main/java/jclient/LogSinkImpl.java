package jclient;

import jutils.Log;

/**
 * Writes each line to the log, headed by the simple name of the class that writes it.
 */
public class LogSinkImpl implements LogSink
{
	private final String title;

	public LogSinkImpl(Class<?> owner) {
		this.title = owner.getSimpleName();
	}

	@Override
	public void writeLine(String line) {
		Log.info(title + ": " + line);
	}
}
