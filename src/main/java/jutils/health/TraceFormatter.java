package jutils.health;

import java.lang.reflect.Method;

import jutils.Log;

/** Writes the stack of every thread into a diagnostics dump, one line each (through its writeLine). */
public final class TraceFormatter {

	private TraceFormatter() {
	}

	public static void dump(Object writer) {
		Method writeLine;
		try {
			writeLine = writer.getClass().getMethod("writeLine", String.class);
		} catch (NoSuchMethodException | RuntimeException e) {
			Log.warn("Cannot write thread dump to " + writer);
			return;
		}
		try {
			for (String line : StackTool.threadDump().split("\n")) {
				writeLine.invoke(writer, line);
			}
		} catch (ReflectiveOperationException e) {
			Log.error("Error writing thread dump", e);
		}
	}
}
