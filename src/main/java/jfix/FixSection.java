package jfix;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One section of a tagged message: a value (tag 55) and the security types it belongs to (tag 167,
 * several separated by ';').
 */
public class FixSection
{
	/** The tags that belong to a section, as text. */
	public static final Set<String> SECTION_TAGS = Collections.unmodifiableSet( new HashSet<String>( Arrays.asList( "55", "167")));

	private final String value;
	private final String typeTag;

	public FixSection( FixMessageFields fields)
	{
		value = fields.get( 55);
		typeTag = fields.get( 167);
	}

	public String getValue() { return value; }

	public String getTypeTag() { return typeTag; }

	@Override
	public String toString() { return value + "[" + typeTag + "]"; }
}
