package jbasket;

import java.io.File;

/**
 * The file a basket tab was loaded from or saves to.
 */
public class BasketFileSettings
{
	private volatile String fileName;

	/** The file's path; with nameOnly, only its name. Null when the tab has no file. */
	public String getFileName( boolean nameOnly)
	{
		String name = fileName;

		return name == null  ||  !nameOnly ? name : new File( name).getName();
	}

	public void setFileName( String fileName)
	{
		this.fileName = fileName;
	}
}
