package jutils;

/** A field that shows a hint while it is empty (see WatermarkTextField). */
public interface Watermarked {

	void watermark(String hint);

	/** The hint, for a field whose hint takes the given number of lines; one-line fields show it as it is. */
	default void watermark(String hint, int lines) {
		watermark(hint);
	}
}
