package twslaunch.trader.common.document;

/**
 * Learns that the text of an input document changed, and whether it is valid.
 */
public interface ExportablePosition {
	void onDocumentChanged(ColorDot d);
}
