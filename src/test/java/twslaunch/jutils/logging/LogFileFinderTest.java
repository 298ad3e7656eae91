package twslaunch.jutils.logging;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFileFinderTest {

	@TempDir
	Path dir;

	private static String sealLine(String key, String line, byte nonceByte) throws Exception {
		byte[] nonce = new byte[12];
		nonce[0] = nonceByte;
		Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"),
				new GCMParameterSpec(128, nonce));
		byte[] sealed = c.doFinal(line.getBytes(StandardCharsets.UTF_8));
		byte[] all = new byte[12 + sealed.length];
		System.arraycopy(nonce, 0, all, 0, 12);
		System.arraycopy(sealed, 0, all, 12, sealed.length);
		return Base64.getEncoder().encodeToString(all);
	}

	private File write(String name, String text, long modified) throws Exception {
		File f = dir.resolve(name).toFile();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.US_ASCII));
		assertTrue(f.setLastModified(modified));
		return f;
	}

	@Test
	void findsTheLogsOfAKindNewestFirst() throws Exception {
		File old = write("tws.20240101.elog", "", 1000000L);
		File current = write("tws.elog", "", 3000000L);
		File mid = write("tws.20240102.elog", "", 2000000L);
		write("tws.20240102.log", "", 4000000L);
		write("gateway.elog", "", 5000000L);
		assertArrayEquals(new File[] { current, mid, old }, LogFileFinder.findLogFiles(dir.toFile(), LogFileType.TWS_ENCRYPTED, null));
		assertArrayEquals(new File[] { current }, LogFileFinder.findLatestLogFiles(dir.toFile(), LogFileType.TWS_ENCRYPTED, 1, null));
		assertEquals(0, LogFileFinder.findLogFiles(dir.resolve("none").toFile(), LogFileType.TWS, -1, null).length);
	}

	@Test
	void decryptsTheLinesAndTellsAPartialFailure() throws Exception {
		File log = write("tws.elog", sealLine("k1", "first", (byte) 1) + "\n" + sealLine("k1", "second", (byte) 2) + "\n", 1000000L);
		StringWriter out = new StringWriter();
		LogFileFinder.decryptLog(log, "k1", out);
		String sep = System.lineSeparator();
		assertEquals("first" + sep + "second" + sep, out.toString());

		LogDecryptionException wrongKey = assertThrows(LogDecryptionException.class, () -> LogFileFinder.decryptLog(log, "k2", new StringWriter()));
		assertFalse(wrongKey.isPartial());

		File damaged = write("tws.20240101.elog", sealLine("k1", "kept", (byte) 3) + "\n!!!\n", 1000000L);
		StringWriter partial = new StringWriter();
		assertTrue(assertThrows(LogDecryptionException.class, () -> LogFileFinder.decryptLog(damaged, "k1", partial)).isPartial());
		assertEquals("kept" + sep, partial.toString());
		assertFalse(assertThrows(LogDecryptionException.class, () -> LogFileFinder.decryptLog(log, null, new StringWriter())).isPartial());
	}
}
