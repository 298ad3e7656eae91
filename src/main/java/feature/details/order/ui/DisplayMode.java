package feature.details.order.ui;

/**
 * How the view of an order detail is shown: as a section under a heading of its own, or with
 * values that may only be read.
 */
public enum DisplayMode {
	SECTION,
	READ_ONLY
}
