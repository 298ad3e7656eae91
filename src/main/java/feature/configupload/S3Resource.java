package feature.configupload;

import java.nio.charset.StandardCharsets;

/**
 * A file of the S3 store: its kind, the format it is asked in and the signed URL the server gave
 * for it (empty when it gave none). A subclass builds the path the file is read at.
 */
public abstract class S3Resource {
	private final S3FileType fileType;
	private final Object format;
	private final String signedUrl;

	protected S3Resource(S3FileType fileType, Object format, byte[] url) {
		this.fileType = fileType;
		this.format = format;
		this.signedUrl = url == null ? "" : new String(url, StandardCharsets.UTF_8);
	}

	public S3FileType getFileType() {
		return fileType;
	}

	public String getSignedUrl() {
		return signedUrl;
	}

	/** Whether the file is taken as it comes, without checking its content. */
	public boolean skipContentCheck() {
		return false;
	}

	/** The path the file is read at, below the store's host. */
	public String getPath() {
		return buildPath(format == null ? null : format.toString(), fileType.fileName());
	}

	protected abstract String buildPath(String format, String path);
}
