package belvalio;

/**
 * Settings of an export of trades: its type, symbol form, time zone, and the directory, separator and
 * columns it writes. The manual export names them getExport..., the automatic one getAutoExport...;
 * each implementation keeps one set and the other names the same values.
 */
public interface IExportSettings {
	ExportType getExportType();

	void setExportType(ExportType type);

	int getExportSymbol();

	void setExportSymbol(int symbol);

	boolean isExportLocalTimezone();

	void setExportLocalTimezone(boolean local);

	void destroy();

	default String getExportDirectory() {
		return getAutoExportDirectory();
	}

	default String getAutoExportDirectory() {
		return getExportDirectory();
	}

	default String getExportSeparator() {
		return getAutoExportSeparator();
	}

	default String getAutoExportSeparator() {
		return getExportSeparator();
	}

	default boolean isExportExt() {
		return isAutoExportExt();
	}

	default boolean isAutoExportExt() {
		return isExportExt();
	}

	default boolean isExportId() {
		return isAutoExportId();
	}

	default boolean isAutoExportId() {
		return isExportId();
	}

	default boolean isExportVolLink() {
		return isAutoExportVolLink();
	}

	default boolean isAutoExportVolLink() {
		return isExportVolLink();
	}

	default void setExportDirectory(String directory) {
		setAutoExportDirectory(directory);
	}

	default void setAutoExportDirectory(String directory) {
		setExportDirectory(directory);
	}

	default void setExportSeparator(String separator) {
		setAutoExportSeparator(separator);
	}

	default void setAutoExportSeparator(String separator) {
		setExportSeparator(separator);
	}

	default void setExportExt(boolean ext) {
		setAutoExportExt(ext);
	}

	default void setAutoExportExt(boolean ext) {
		setExportExt(ext);
	}

	default void setExportId(boolean id) {
		setAutoExportId(id);
	}

	default void setAutoExportId(boolean id) {
		setExportId(id);
	}

	default void setExportVolLink(boolean volLink) {
		setAutoExportVolLink(volLink);
	}

	default void setAutoExportVolLink(boolean volLink) {
		setExportVolLink(volLink);
	}
}
