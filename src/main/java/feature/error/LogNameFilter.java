package feature.error;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose whole name matches a regular expression.
 */
class LogNameFilter implements FileFilter
{
	private final String pattern;

	LogNameFilter(String pattern)
	{
		this.pattern = pattern;
	}

	@Override
	public boolean accept(File file)
	{
		return file.isFile() && file.getName().matches(pattern);
	}
}
