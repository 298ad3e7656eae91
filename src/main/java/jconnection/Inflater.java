package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;

/**
 * Inflates a whole zlib-compressed buffer.
 */
public class Inflater
{
	private final byte [] buffer;

	public Inflater( byte [] buffer)
	{
		this.buffer = buffer;
	}

	public void writeTo( ByteArrayOutputStream out) throws DataFormatException
	{
		new Decompressor( buffer).inflate( out);
	}
}
