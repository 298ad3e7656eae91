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

	/**
	 * Downloads the address to a file of the same name in the working directory, telling the
	 * listener of the start, the progress and the end (rc 0 on success, the HTTP code else).
	 */
	public static void download(ApiConnection connection, String url, DownloadListener listener) {
		ApiConnection source = connection != null && url.equals(connection.getUrl()) ? connection : new ApiConnection(url);
		String path = url.replaceFirst("[?#].*$", "");
		java.io.File target = new java.io.File(path.substring(path.lastIndexOf('/') + 1));
		listener.onStarted();
		int rc = 0;
		try {
			java.net.HttpURLConnection c = source.openConnection();
			rc = c.getResponseCode();
			if (rc == java.net.HttpURLConnection.HTTP_OK) {
				rc = 0;
				long total = c.getContentLengthLong();
				try (InputStream in = c.getInputStream(); java.io.OutputStream out = new java.io.FileOutputStream(target)) {
					byte[] buf = new byte[8192];
					long done = 0;
					for (int n; (n = in.read(buf)) >= 0;) {
						out.write(buf, 0, n);
						done += n;
						listener.onProgress(done, total);
					}
				}
			}
		}
		catch (Exception e) {
			listener.failOnException(e, "Download of " + url);
			rc = -1;
		}
		listener.onStopped(rc);
	}
}
