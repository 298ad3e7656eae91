package scanner;

import jclient.PositionModel;

/**
 * What holds the sections of a scanner page: the scanner it shows (and its scan parameters), the
 * section shown now, and the view that is told when that section's rows changed.
 */
public interface SectionHolder {
	ScanManager getScanner();

	PositionModel getSection();

	/** The section's rows were rebuilt: the view follows them. */
	void updateSection();
}
