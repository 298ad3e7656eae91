package feature.configupload;

/** The kinds of file the client reads from the S3 store: each has its bucket and file name. */
public enum S3FileType {
	PROBABILITY_LAB("probability-lab", "probability_lab");

	private final String bucketName;
	private final String fileName;

	S3FileType(String bucketName, String fileName) {
		this.bucketName = bucketName;
		this.fileName = fileName;
	}

	public String bucketName() {
		return bucketName;
	}

	public String fileName() {
		return fileName;
	}
}
