package jfix;

/**
 * A key sent raw to a farm: its bytes preceded by their count (four bytes, high byte first).
 */
public final class RawFarmKey
{
	private final byte [] key;

	public RawFarmKey( byte [] key)
	{
		this.key = key.clone();
	}

	public byte [] toBytes()
	{
		byte [] bytes = new byte[4 + key.length];
		int n = key.length;
		bytes[0] = (byte)(n >>> 24);
		bytes[1] = (byte)(n >>> 16);
		bytes[2] = (byte)(n >>> 8);
		bytes[3] = (byte)n;
		System.arraycopy( key, 0, bytes, 4, key.length);
		return bytes;
	}
}
