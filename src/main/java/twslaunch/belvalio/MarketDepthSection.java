package twslaunch.belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.installer.InstallerPaths;
import jutils.Log;

/**
 * The launcher's ini file: "[section]" lines, each followed by its "key=value" lines. The file
 * is jts.ini in the installation directory, or the one the system property
 * {@value #PATH_PROPERTY} names. Section and key names are compared without case.
 */
public class MarketDepthSection {
	public static final String PATH_PROPERTY = "twslaunch.ini";
	public static final String FILE_NAME = "jts.ini";

	private final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	/** The path of the ini file. */
	public static String getIniFile() {
		String path = System.getProperty(PATH_PROPERTY);
		return path != null ? path : InstallerPaths.getFile(FILE_NAME).getPath();
	}

	public static String defaultPath() {
		return getIniFile();
	}

	/** The value in the ini file; def when the file or the value is missing. */
	public static String readString(String section, String key, String def) {
		MarketDepthSection ini = new MarketDepthSection();
		if (!ini.load(getIniFile(), false)) {
			return def;
		}
		String v = ini.readString(section, key);
		return v != null ? v : def;
	}

	/** Sets the value in the ini file and writes the file back. */
	public static void setValue(String section, String key, String value) throws IOException {
		MarketDepthSection ini = new MarketDepthSection();
		String path = getIniFile();
		if (!ini.load(path, false) && new File(path).exists()) {
			throw new IOException("Cannot read ini file " + path);
		}
		ini.put(section, key, value);
		ini.save(path);
	}

	/** Reads the file; false when it cannot be read. */
	public boolean load(String path) {
		return load(path, true);
	}

	/** Reads the file; false when it cannot be read, which is logged when logMissing. */
	public boolean load(String path, boolean logMissing) {
		File file = new File(path);
		if (!file.isFile()) {
			if (logMissing) {
				Log.info("No ini file at " + path);
			}
			return false;
		}
		sections.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String section = "";
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					section = line.substring(1, line.length() - 1).trim();
					continue;
				}
				int eq = line.indexOf('=');
				if (eq > 0) {
					put(section, line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
			return true;
		}
		catch (IOException e) {
			Log.warn("Cannot read ini file " + path, e);
			return false;
		}
	}

	public void save(String path) throws IOException {
		try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8))) {
			for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
				out.println("[" + s.getKey() + "]");
				for (Map.Entry<String, String> e : s.getValue().entrySet()) {
					out.println(e.getKey() + "=" + e.getValue());
				}
				out.println();
			}
		}
	}

	public void put(String section, String key, String value) {
		Map<String, String> s = sections.get(section.toLowerCase());
		if (s == null) {
			s = new LinkedHashMap<String, String>();
			sections.put(section.toLowerCase(), s);
		}
		s.put(key.toLowerCase(), value);
	}

	/** The value read; null when missing. */
	public String readString(String section, String key) {
		Map<String, String> s = sections.get(section.toLowerCase());
		return s == null ? null : s.get(key.toLowerCase());
	}

	/** True when the value is "true", "yes" or "1". */
	public boolean readFlag(String section, String key) {
		String v = readString(section, key);
		return v != null && (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1"));
	}

	public boolean getBoolean(String section, String key, boolean def) {
		return readString(section, key) == null ? def : readFlag(section, key);
	}

	public int getInt(String section, String key, int def) {
		String v = readString(section, key);
		try {
			return v == null ? def : Integer.parseInt(v);
		}
		catch (NumberFormatException e) {
			return def;
		}
	}
}
