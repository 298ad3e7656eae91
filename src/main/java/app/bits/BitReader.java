/*
 * Reads bits least significant first from a byte array, charging each bit against bitsLeft and
 * throwing StreamException once that budget or the array is used up.
 */
package app.bits;

import jccp.StreamException;

public class BitReader
{
	private int		bitsLeft;
	private byte[]	data;
	private int		bytePos;
	private int		bitPos;

	public int getBitsLeft()
	{
		return this.bitsLeft;
	}

	public BitReader(byte[] data, int bitsleft)
	{
		this.bitsLeft = bitsleft;
		this.data = data;
		this.bytePos = 3;
		this.bitPos = 0;

	}

	/**
	 * Reads bits least significant first, walking the bytes of each 4-byte
	 * group from the highest to the lowest.
	 */
	public int readBits(int numBits) throws StreamException
	{
		int ret = 0;
		int bit = 0;
		for (int i = 0; i < numBits; i++)
		{
			this.bitsLeft -= 1;
			if (this.bitsLeft < 0)
			{
				throw new StreamException();
			}
			if (this.bytePos < this.data.length)
			{
				if (this.bitPos > 7)
				{
					this.bytePos -= 1;
					// Stepping below a group's first byte jumps to the next group's highest byte:
					// from byte 0, bytePos becomes -1 and then 7; from byte 4 it becomes 3 and
					// then 11.
					if ((this.bytePos + 1) % 4 == 0)
					{
						this.bytePos += 8;
					}
					this.bitPos = 0;
				}
				if (this.bytePos >= this.data.length)
				{
					throw new StreamException();
				}
				bit = this.data[this.bytePos] & (1 << this.bitPos);
				if (bit != 0)
				{
					ret = ret | (1 << i);
				}
				this.bitPos++;
			}
			else
			{
				throw new StreamException();
			}
		}
		return ret;
	}
}
