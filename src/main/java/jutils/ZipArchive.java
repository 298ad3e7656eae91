package jutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A zip file being written: files are added one by one, each cut to a size limit. */
public class ZipArchive {

	private final ZipOutputStream out;

	public ZipArchive(File file) throws IOException {
		out = new ZipOutputStream(new FileOutputStream(file));
	}

	/** Adds the file under its name, at most maxBytes of it; a missing file is logged and skipped. */
	public void addFile(String path, int maxBytes) {
		File f = new File(path);
		if (!f.isFile()) {
			Log.warn("Not adding missing file " + path);
			return;
		}
		try (InputStream in = new FileInputStream(f)) {
			out.putNextEntry(new ZipEntry(f.getName()));
			byte[] buf = new byte[8192];
			int left = maxBytes;
			int n;
			while (left > 0 && (n = in.read(buf, 0, Math.min(buf.length, left))) > 0) {
				out.write(buf, 0, n);
				left -= n;
			}
			out.closeEntry();
		} catch (IOException e) {
			Log.error("Cannot add " + path + " to the archive", e);
		}
	}

	public void close() throws IOException {
		out.close();
	}
}
