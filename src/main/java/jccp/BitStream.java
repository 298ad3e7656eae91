package jccp;

/**
 * The bit stream of a binary market depth message, as the depth reader reads it: the bit reader
 * of app.bits, with its end reported as a StreamException of this package and its position
 * available as a state to log.
 */
public class BitStream
{
	/** Where the stream stands, for the log. */
	public final class State
	{
		private State() {}

		/** The bytes of the stream and the position within them. */
		public String dump()
		{
			return bits.toDebugString();
		}
	}

	private final app.bits.BitStream bits;

	public BitStream( byte[] data)
	{
		this.bits = new app.bits.BitStream( data);
	}

	/** The bits not read yet. */
	public int available()
	{
		return bits.getBitsRemain();
	}

	public State getState()
	{
		return new State();
	}

	/** The next bits as a number, most significant first; fails once no bits remain. */
	public int readBits( int count) throws StreamException
	{
		try
		{
			return bits.readBits( count);
		}
		catch (Exception e)
		{
			throw new StreamException( e.getMessage());
		}
	}

	public int readVarInt()
	{
		return bits.readVarInt();
	}

	public String readString()
	{
		return bits.readString();
	}
}
