package feature.error;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Deletes the files whose name the matcher accepts, such as the screenshots of a bundle.
 */
class ScreenshotVisitor extends SimpleFileVisitor<Path>
{
	private final PathMatcher matcher;

	ScreenshotVisitor(PathMatcher matcher)
	{
		this.matcher = matcher;
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
	{
		Path name = file.getFileName();
		if (name != null && matcher.matches(name))
			Files.delete(file);
		return FileVisitResult.CONTINUE;
	}
}
