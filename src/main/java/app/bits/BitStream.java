package app.bits;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jccp.StreamException;
import jutils.Log;

/**
 * Reads bits, stop-bit terminated integers and strings from an array of
 * bytes.
 */
public class BitStream
{

	/** Total number of bits in an individual byte value. */
	private static final int BITS_PER_BYTE = 8;

	/**
	 * Pattern used to identify Keys + their Values. <br>
	 * <br>
	 * Initial ;* - Onward value is considered to be a part of another
	 * expression, if it starts with ; <br>
	 * <br>
	 * Key - (\\w*)= = This is the key, and we do not care what it is, we only
	 * want anything before the equals (=). Its an (\\w*) which is a word
	 * grouping, with the * meaning it doesnt need to be present. <br>
	 * <br>
	 * Value ([\\w*[\\p{Punct}&&[^=;]]]*) = This is the value we care about. It
	 * consists of everything except for an equals (=), and semi colons ;. So
	 * our value is considered to be the second group of our 2 groups (Pair
	 * pattern). <br>
	 * <br>
	 * The '*' before the closing parenthesis means there can be zero or more
	 * such characters.
	 */
	private static final Pattern				PAIR_PATTERN	= Pattern
																	.compile(";*(\\w*)=([\\w*[\\p{Punct}&&[^=;]]]*)",
																			Pattern.CASE_INSENSITIVE);

	/** Data the bits are read from. */
	private final byte[]						data;

	/** Total number of bits. */
	private final int							totalBits;

	/** Total number of bits remaining. */
	private int									bitsRemain;

	/**
	 * The current byte position. This is what byte from {@link #data} *array*
	 * that we are currently, as our index based location.
	 */
	private int									bytePos;

	/**
	 * The current bit position. This is what bit within the current {@link #bytePos}
	 * we are isolating.
	 */
	private int									bitPos;

	/** Returns our bits remains. */
	public int getBitsRemain()
	{
		return this.bitsRemain;
	}

	/** Total number of bytes within our {@link #data} stream. */
	public int getByteCount()
	{
		return this.data.length;
	}

	public BitStream(byte[] data)
	{
		this(data, data.length * BITS_PER_BYTE);
	}

	/**
	 * bitCount caps how many bits readBits may consume, whatever the array length; the
	 * one-argument form allows every bit, so 3 bytes give 24.
	 */
	public BitStream(byte[] data, int bitCount)
	{
		this.data = data;
		this.totalBits = bitCount;
		this.bytePos = 0;
		// Bits are taken most significant first, so reading starts at bit 7 of byte 0.
		this.bitPos = 7;
		this.bitsRemain = this.totalBits;
	}

	public BitStream copy()
	{
		// The copy gets its own array and its own position, so reading one stream never moves the
		// other; the position fields are copied because the constructor resets them.
		BitStream stream = new BitStream(this.data.clone(), this.totalBits);
		stream.bytePos = this.bytePos;
		stream.bitPos = this.bitPos;
		stream.bitsRemain = this.bitsRemain;
		return stream;
	}

	/**
	 * Reads the given number of bits, most significant bit first.
	 * @throws StreamException when no bits remain.
	 */
	public int readBits(int maxBits) throws StreamException
	{
		int currentBits = 0x00, bits = 0x00;
		while (--maxBits >= 0)
		{
			// The counter drops before the check, so a failed read leaves bitsRemain at -1 and
			// keeps any bits this call already consumed.
			this.bitsRemain--;
			if (this.bitsRemain < 0)
			{
				throw new StreamException();
			}
			// The byte index advances only when the next bit is needed; after exactly 8 bits
			// bytePos still names the finished byte and bitPos is -1.
			if (this.bitPos < 0)
			{
				this.bytePos += 1;
				this.bitPos = 7;
			}
			currentBits = this.data[this.bytePos] & (1 << this.bitPos);
			if (currentBits != 0)
			{
				// The first bit read lands in the highest of the maxBits positions: bits 1, 0, 1
				// give 5.
				bits = bits | (1 << maxBits);
			}
			this.bitPos -= 1;
		}
		return bits;
	}

	/**
	 * Reads the integer value from the bit. This value is loaded from a series
	 * of bytes which are masked to obtain the true integer value. A set high
	 * bit marks the last byte.
	 */
	public int readVarInt()
	{
		int value = 0, currentByte, ptr = 0;
		try
		{
			do
			{
				// Each byte adds 7 value bits, the earliest byte most significant: 0x01 then 0x85
				// gives (1 << 7) + 5 = 133.
				currentByte = readBits(BITS_PER_BYTE);
				if (ptr != 0)
				{
					// Beyond five bytes the earliest bits are shifted out of the int and lost.
					value = value << 7;
					value += currentByte & 0x7F;
				}
				else
				{
					value += currentByte & 0x7F;
				}

				if ((currentByte & 0x80) > 0)
				{
					break;
				}
				ptr = 1;
			} while (true);
		}
		catch (StreamException e)
		{
			// Out of bits, return what was read so far.
		}

		return value;
	}

	/**
	 * Reads the string using the current bit. A set high bit marks the last
	 * character.
	 */
	public String readString()
	{
		String text = "";
		try
		{
			do
			{
				int curChar = readBits(BITS_PER_BYTE);
				// Only the low 7 bits become the character, and the byte carrying the end mark is
				// kept as the last one; an exhausted stream returns what was read, possibly an
				// empty string.
				text += (char) (curChar & 0x7F);
				if ((curChar & 0x80) > 0)
				{
					break;
				}
			} while (true);
		}
		catch (StreamException exc)
		{
			// Could be EOF error. Meaning we are done!
		}
		return text;
	}

	public String toDebugString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Bits: numBytes=").append(this.getByteCount()).append(" numBits=").append(this.totalBits)
				.append(" bitsRemain=").append(this.getBitsRemain()).append(" posByte=").append(this.bytePos)
				.append(" posBit=").append(this.bitPos).append("\n");
		sb.append("[");
		// Every byte of the array is printed, most significant bit first, regardless of totalBits
		// or the current position.
		for (int ptr = 0; ptr < this.data.length; ptr++)
		{
			byte b = this.data[ptr];
			for (int bit = (Byte.SIZE - 1); bit >= 0; bit--)
			{
				// For bit 7 a negative byte sign-extends, and the masked result is still 128, so
				// it prints as 1.
				int cur = (int) b & (1 << bit);
				int bitCur = 0;
				if (cur > 0)
				{
					bitCur = 1;
				}
				else
				{
					bitCur = 0;
				}
				sb.append(Integer.toString(bitCur));
			}
			sb.append(' ');
		}
		sb.append("]");
		return sb.toString();
	}

	public static Map<String, String> parsePairs(String text, String title)
	{
		return parseFilteredPairs(text, title, null);
	}

	/**
	 * Parses the Key=Value pairs found in the text. The return type is a Map,
	 * which holds any amount of pairs, unique by their NAME (key) value.
	 * @param text the text which holds all the pairs to parse.
	 * @param title prefix of the message logged for an empty key or value.
	 * @param exceptions the keys to keep, or null to keep every key.
	 * @return the parsed pairs.
	 */
	public static Map<String, String> parseFilteredPairs(String text, String title, Set<String> exceptions)
	{
		Map<String, String> resultPairs = new HashMap<String, String>();

		if (Log.isEmpty(text))
		{
			return resultPairs;
		}

		// Each find resumes after the previous match; a value stops at whitespace because neither
		// \w nor \p{Punct} includes it, so "a=1 b=2" yields a=1 and b=2.
		Matcher matchPair = PAIR_PATTERN.matcher(text);

		do
		{
			if (!matchPair.find())
			{
				// No more items left.
				break;
			}

			int groupCount = matchPair.groupCount();
			// Both groups always take part in a match, so key and value are never null here, but
			// either may be empty, as in "=5" or "k=".
			String key = groupCount >= 1 ? matchPair.group(1) : null;
			String value = groupCount >= 2 ? matchPair.group(2) : null;

			// Verification of our found pair!!
			if (Log.isEmpty(key) || Log.isEmpty(value))
			{
				Log.error(title + " empty Key/Name was found in '" + text + "'");
				continue; // Skip the incomplete pair.
			}

			if (exceptions != null)
			{
				// Only the given keys are kept.
				if (exceptions.contains(key) == false)
				{
					continue;
				}
			}
			// A repeated key keeps the value of its last occurrence.
			resultPairs.put(key, value);

		} while (true);

		return resultPairs;
	}

	/**
	 * Decodes the text from the RAW array of bytes, skipping the first 8
	 * bytes.
	 * @throws Exception when decoding fails.
	 */
	public static String decodeText(byte[] raw) throws Exception
	{
		// Input of 8 bytes or fewer is never inflated and gives an empty string.
		if (raw.length > 8)
		{
			byte[] unsignedBuf = new byte[raw.length - 8];
			System.arraycopy(raw, 8, unsignedBuf, 0, unsignedBuf.length);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			jconnection.Inflater inflate = new jconnection.Inflater(unsignedBuf);
			inflate.writeTo(out);
			byte[] targetArray = out.toByteArray();
			// Decoded with the platform default charset; trim drops leading and trailing
			// whitespace and control characters.
			return new String(targetArray).trim();
		}
		else
		{
			return "";
		}
	}
}
