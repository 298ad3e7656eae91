package twslaunch.jutils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jutils.Log;

/**
 * Files by name, streams, and the XML parsers that read the client's files.
 */
public class FileUtils {

	public static boolean exists(String fileName) {
		return fileName != null && new File(fileName).exists();
	}

	/** True when the file is gone afterwards. */
	public static boolean delete(String fileName) {
		File f = new File(fileName);
		return f.delete() || !f.exists();
	}

	/** Creates the folder and its parents; true when it exists afterwards. */
	public static boolean makeDirs(String dir) {
		File f = new File(dir);
		return f.mkdirs() || f.isDirectory();
	}

	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		}
		catch (IOException e) {
			Log.error("Error closing " + c, e);
		}
	}

	/** Sets a parser up for the client's data files: comments are dropped, text is joined. */
	public static void configure(DocumentBuilderFactory df) throws ParserConfigurationException {
		df.setIgnoringComments(true);
		df.setCoalescing(true);
	}
}
