package feature.mt.shared;

/**
 * What the option block of a news title is reading: nothing yet, or the value of one marker.
 */
public enum SharedNewsUtilities$Mode {
	NONE, RESEARCH, CONFIDENCE, SENTIMENT, SCORE, PAYLOAD, UNKNOWN
}
