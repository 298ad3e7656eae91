package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the zlib-compressed part of a received buffer, from a given offset to its end.
 */
public class Decompressor
{
	private final byte [] buffer;
	private int offset;

	public Decompressor( byte [] buffer)
	{
		this.buffer = buffer;
	}

	public void setOffset( int offset)
	{
		this.offset = offset;
	}

	/** Writes the inflated bytes to out and returns their count. */
	public int inflate( ByteArrayOutputStream out) throws DataFormatException
	{
		Inflater inflater = new Inflater();
		inflater.setInput( buffer, offset, buffer.length - offset);

		byte [] chunk = new byte[4096];
		int total = 0;

		try
		{
			while (!inflater.finished())
			{
				int n = inflater.inflate( chunk);

				if (n == 0  &&  (inflater.needsInput()  ||  inflater.needsDictionary()))
				{
					break;
				}

				out.write( chunk, 0, n);
				total += n;
			}
		}
		finally
		{
			inflater.end();
		}

		return total;
	}
}
