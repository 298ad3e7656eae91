package calvarel.ia;

import java.io.File;

/**
 * A portfolio the user made up to analyse, kept in a file of its own.
 */
public interface VirtualPortfolioIf {
	String getName();

	/** The file it is kept in; null before it was first saved. */
	File getFile();

	void setFile(File file);

	/** True when a position changed since it was last saved. */
	boolean hasPositionEdited();

	/** True for a quick portfolio, made on the fly and not kept. */
	boolean isQuickPf();
}
