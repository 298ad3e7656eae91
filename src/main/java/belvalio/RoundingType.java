package belvalio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

/**
 * How a price format rule rounds the decimals it shows. The code is what the rule's FIX value
 * stores; constants compare by identity, so a stored copy resolves back to its constant.
 */
public class RoundingType implements DontObfuscate, IReadResolvable, Comparable<RoundingType> {
	public static final RoundingType NULL = new RoundingType(0, "None");
	public static final RoundingType ROUND = new RoundingType(1, "Round");
	public static final RoundingType TRUNCATE = new RoundingType(2, "Truncate");
	public static final RoundingType NEAREST = new RoundingType(3, "Nearest");

	private static final List<RoundingType> ALL = Collections.unmodifiableList(Arrays.asList(NULL, ROUND, TRUNCATE, NEAREST));

	private int m_code;
	private transient String m_name;

	private RoundingType(int code, String name) {
		m_code = code;
		m_name = name;
	}

	public static List<RoundingType> getAll() { return ALL; }

	/** The constant of the code; NULL for an unknown code. */
	public static RoundingType fromCode(int code) {
		for (RoundingType type : ALL) {
			if (type.m_code == code) {
				return type;
			}
		}
		return NULL;
	}

	public int getCode() { return m_code; }

	public Object readResolve() { return fromCode(m_code); }

	/** In the order of their codes (the price format panel lists them so). */
	@Override
	public int compareTo(RoundingType other) { return Integer.compare(m_code, other.m_code); }

	@Override
	public String toString() { return m_name; }
}
