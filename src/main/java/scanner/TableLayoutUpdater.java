package scanner;

/**
 * Lays out the columns of a scanner table again when the scan's columns changed.
 */
public interface TableLayoutUpdater {

	void updateLayout();
}
