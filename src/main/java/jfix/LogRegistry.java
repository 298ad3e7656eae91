package jfix;

import jutils.Log;

/**
 * The logs registered for this package's lookups. None are registered on the normal path, and the
 * lookups that read it (FixOrderPresetRequest.PresetMessageType.valueOf(char)) only match then.
 */
public final class LogRegistry
{
	private static Log[] logs;

	private LogRegistry()
	{
	}

	public static Log[] getLogs()
	{
		return logs;
	}
}
