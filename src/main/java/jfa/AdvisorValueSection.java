package jfa;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A section of values that an advisor order model receives, by key.
 */
public class AdvisorValueSection
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public AdvisorValueSection( Map<String, ?> values)
	{
		this.values.putAll( values);
	}

	public Object get( String key) { return values.get( key); }

	public Map<String, Object> getValues() { return Collections.unmodifiableMap( values); }
}
