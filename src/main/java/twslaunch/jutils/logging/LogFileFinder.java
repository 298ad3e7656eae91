package twslaunch.jutils.logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Finds the log files of a kind in a folder, newest first, and reads encrypted logs. An
 * encrypted log holds one line per log line: the base64 text of a 12-byte nonce and the AES-GCM
 * cipher text of the line, under the SHA-256 of the user's log key.
 */
public final class LogFileFinder {
	private static final int NONCE_LENGTH = 12;

	private LogFileFinder() {
	}

	/** All the files of that kind, newest first; filter, when given, must accept each. */
	public static File[] findLogFiles(File dir, LogFileType type, FileFilter filter) {
		return findLogFiles(dir, type, -1, filter);
	}

	/** The newest count files of that kind (all when count is negative), newest first. */
	public static File[] findLogFiles(File dir, final LogFileType type, int count, final FileFilter filter) {
		File[] files = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.isFile() && type.matches(f.getName()) && (filter == null || filter.accept(f));
			}
		});
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
		return count >= 0 && count < files.length ? Arrays.copyOf(files, count) : files;
	}

	public static File[] findLatestLogFiles(File dir, LogFileType type, int count, FileFilter filter) {
		return findLogFiles(dir, type, count, filter);
	}

	/**
	 * Writes the lines of the log to out, each followed by a line separator: an encrypted log's
	 * (an .elog file) decrypted, a plain log's as they are.
	 */
	public static void decryptLog(File file, String logKey, Writer out) throws LogDecryptionException {
		if (!file.getName().endsWith(LogFileType.TWS_ENCRYPTED.logExtension())) {
			copyLog(file, out);
			return;
		}
		if (logKey == null || logKey.isEmpty()) {
			throw new LogDecryptionException("No log key", false, null);
		}
		List<String> lines = new ArrayList<String>();
		boolean written = false;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.US_ASCII))) {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(logKey.getBytes(StandardCharsets.UTF_8)), "AES");
			String sep = System.lineSeparator();
			for (String line; (line = in.readLine()) != null;) {
				if (line.isEmpty()) {
					continue;
				}
				byte[] sealed = Base64.getDecoder().decode(line);
				if (sealed.length < NONCE_LENGTH) {
					throw new GeneralSecurityException("Line too short");
				}
				Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, sealed, 0, NONCE_LENGTH));
				out.write(new String(cipher.doFinal(sealed, NONCE_LENGTH, sealed.length - NONCE_LENGTH), StandardCharsets.UTF_8));
				out.write(sep);
				written = true;
			}
		}
		catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
			throw new LogDecryptionException(file + ": " + e.getMessage(), written, e);
		}
	}

	private static void copyLog(File file, Writer out) throws LogDecryptionException {
		boolean written = false;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				out.write(line);
				out.write(System.lineSeparator());
				written = true;
			}
		}
		catch (IOException e) {
			throw new LogDecryptionException(file + ": " + e.getMessage(), written, e);
		}
	}
}
