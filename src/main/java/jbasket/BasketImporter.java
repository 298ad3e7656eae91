package jbasket;

import java.util.List;

import javax.swing.JFrame;

/**
 * Imports the items of a basket file of a given format version, through BasketParser.
 */
public class BasketImporter
{
	/** The newest basket file version this importer reads. */
	public static final float SUPPORTED_VERSION = 1.0F;

	private String path;
	private float version = SUPPORTED_VERSION;

	public void setPath( String path)
	{
		this.path = path;
	}

	public void setVersion( float version)
	{
		this.version = version;
	}

	/** The items of the file; fails for no file, a newer version, or a file that cannot be read. */
	public List<BasketItem> importItems( JFrame frame) throws BasketException
	{
		if (path == null)
		{
			throw new BasketException( "No basket file given");
		}

		if (version > SUPPORTED_VERSION)
		{
			throw new BasketException( "Unsupported basket file version " + version);
		}

		BasketParser parser = new BasketParser();
		parser.setFile( path);
		parser.setMultiplier( 1.0F);

		List<BasketItem> items = parser.parse( null);

		if (items == null)
		{
			throw new BasketException( "Cannot read basket file " + path);
		}

		return items;
	}
}
