package feature.error;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the crash logs that the Java VM writes when it dies: hs_err_pid1234.log.
 */
class CrashLogFilter implements FileFilter
{
	@Override
	public boolean accept(File file)
	{
		String name = file.getName();
		return file.isFile() && name.startsWith("hs_err_pid") && name.endsWith(".log");
	}
}
