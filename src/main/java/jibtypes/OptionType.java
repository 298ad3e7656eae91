package jibtypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An option exercise type (by its code) and the exercise request statuses it accepts.
 */
public final class OptionType
{
	private final String code;
	private final Set<String> statuses;

	public OptionType( String code, String... statuses)
	{
		this.code = code;
		this.statuses = Collections.unmodifiableSet( new LinkedHashSet<String>( Arrays.asList( statuses)));
	}

	public String getCode() { return code; }

	/** True when an exercise request of the status applies to options of the type. */
	public boolean matches( String status)
	{
		return status != null  &&  statuses.contains( status.trim());
	}

	@Override
	public String toString()
	{
		return code;
	}
}
