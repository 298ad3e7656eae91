package feature.partitions;

/**
 * How many lines of text a partition's rows show.
 */
public enum TextLines {
	/** The rows' own layout. */
	DEFAULT
}
