package jibtypes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session's registry of the server's type tables: the option exercise types by their code.
 */
public class TypeRegistry
{
	/** The option exercise types of the session, by code. */
	public static class OptionTypes
	{
		private final Map<String, OptionType> types = new ConcurrentHashMap<String, OptionType>();

		public void register( OptionType type)
		{
			types.put( type.getCode(), type);
		}

		/** The type of the code; null when none is registered under it. */
		public OptionType lookup( String code)
		{
			return code == null ? null : types.get( code);
		}
	}

	private final OptionTypes optionTypes = new OptionTypes();

	public OptionTypes getOptionTypes()
	{
		return optionTypes;
	}
}
