package rallero.paced;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;

import jconnection.Decompressor;

/**
 * Decodes the payload of a paced query's response: the server sends it zlib-compressed.
 */
public final class PayloadCodec
{
	private PayloadCodec()
	{
	}

	/**
	 * @param payload the received bytes, or null.
	 * @return the inflated bytes; an empty array for a null or empty payload.
	 * @throws DataFormatException if the payload is not zlib data.
	 */
	public static byte[] decompress(final byte[] payload) throws DataFormatException
	{
		if((payload == null) || (payload.length == 0))
		{
			return new byte[0];
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length * 4);
		new Decompressor(payload).inflate(out);
		return out.toByteArray();
	}
}
