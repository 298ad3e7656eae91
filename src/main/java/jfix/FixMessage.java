package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import jutils.Keyed;
import jutils.Log;

public class FixMessage extends FixMessageBase implements Keyed
{
	/**
	 * Shared empty message: no sections, no tags, an empty label and an empty-string key.
	 */
	public static final FixMessage INSTANCE = new FixMessage();

	// ==============
	// Fields
	// ==============

	private final List sections;
	private FixTag [] tags;
	private String label;
	private Object userData;

	// ================
	// Public Methods
	// ================

	public String getLabel() { return label; }

	/** The response id (322) that names the request this message answers; the label. */
	public String getRequestKey() { return label; }

	/** The tag of the section listed under the combo type (BAG); null when the message lists no combo. */
	public FixTag getComboInfo()
	{
		for (FixTag tag : tags)
		{
			if (tag.getType() == SecurityType.BAG)
			{
				return tag;
			}
		}

		return null;
	}

	public int size() { return sections.size(); }

	public boolean isEmpty() { return sections.isEmpty(); }

	public FixTag [] getTags() { return tags; }

	public FixSection getSection( int i) { return (FixSection)sections.get( i); }

	// ===========================
	// Constructors
	// ===========================

	/**
	 * An empty message; outgoing messages build on it and write their fields in appendFields.
	 */
	protected FixMessage()
	{
		sections = new ArrayList();
		tags = new FixTag[0];
		label = "";
		userData = "";
	}

	public FixMessage( String text)
	{
		sections = new ArrayList();

		FixMessageFields sectionFields = new FixMessageFields();

		StringTokenizer st = new StringTokenizer( text, DELIMITERS);

		while ( st.hasMoreElements() )
		{
			String field = (String)st.nextElement();

			int idx = field.indexOf( '=');

			// Fields with no '=' or with an empty key before it are skipped.
			if (idx > 0)
			{
				String keyStr = field.substring( 0, idx);
				// A non-numeric key throws NumberFormatException out of the constructor.
				int key = Integer.parseInt( keyStr);
				String value = field.substring( idx + 1);

				// only the first 322 becomes the label, later ones are handled like other tags
				if (key == 322  &&  label == null)
				{
					label = value;
				}
				else if (FixSection.SECTION_TAGS.contains( keyStr) )
				{
					// Each 55 starts a new section, so the fields gathered so far are flushed
					// before the 55 itself is stored. Section fields seen before the first 55 form
					// their own section.
					if (key == 55)
					{
						addSection( sectionFields, sections);
					}

					sectionFields.put( key, value);
				}
			}
		}

		// Flushes the trailing section.
		addSection( sectionFields, sections);

		tags = buildTags();
	}

	// ===========================
	// Utility Methods
	// ===========================

	private void addSection( FixMessageFields sectionFields, List sections)
	{
		// An empty field set makes no section. If FixSection throws, the error is logged and the
		// fields are not cleared.
		if (sectionFields.size() > 0)
		{
			try
			{
				FixSection section = new FixSection( sectionFields);
				sections.add( section);
				sectionFields.clear();
			}
			catch (Exception e) { Log.logException( e); }
		}
	}

	/**
	 * Splits each section's type tag on ';' and adds one FixTag per known type. The set drops
	 * equal tags, and the result is sorted.
	 */
	private FixTag[] buildTags()
	{
		Set sectionTags = new HashSet( 10); 

		for (int i = 0, n = sections.size(); i < n; i++)
		{
			FixSection section = (FixSection)sections.get( i);

			String typeTag = section.getTypeTag();

			if ( !Log.hasText( typeTag) )
			{
				continue;
			}

			StringTokenizer st2 = new StringTokenizer( typeTag, ";");

			while ( st2.hasMoreTokens() )
			{
				String secTypeStr = st2.nextToken();

				SecurityType secType = SecurityType.fromTag( secTypeStr);
	
				if (secType != SecurityType.UNKNOWN)
				{
					String value = section.getValue();
					
					sectionTags.add( new FixTag( secType, value) );
				}
			}
		}

		FixTag[] newTags = (FixTag[])sectionTags.toArray( new FixTag[sectionTags.size()] );

		Arrays.sort( newTags);

		return newTags;
	}

	/**
	 * Null for a parsed message until setUserData is called; the empty string for INSTANCE.
	 */
	@Override
	public Object getKey()
	{
		return userData;
	}

	public void setUserData( Object userData)
	{
		this.userData = userData;
	}

	// ===========================
	// Writing
	// ===========================

	/**
	 * Writes the message's fields: each section as its value (55) and type tag (167). Outgoing
	 * messages write their own fields instead.
	 */
	public void appendFields( StringBuffer buffer)
	{
		for (int i = 0, n = sections.size(); i < n; i++)
		{
			FixSection section = (FixSection)sections.get( i);

			appendTag( buffer, 55, section.getValue());
			appendTag( buffer, 167, section.getTypeTag());
		}
	}

	protected static void appendTag( StringBuffer buffer, int tag, String value)
	{
		FixWriter.appendTag( buffer, tag, value);
	}

	protected static void appendTag( StringBuffer buffer, int tag, int value)
	{
		FixWriter.appendInt( buffer, tag, value);
	}

	protected static void appendTag( StringBuffer buffer, int tag, double value)
	{
		FixWriter.write( buffer, tag, value);
	}

	/** Writes the tag with an empty value: an unset field that the server must clear. */
	protected static void appendEmptyTag( StringBuffer buffer, int tag)
	{
		FixWriter.appendTag( buffer, tag);
	}
}
