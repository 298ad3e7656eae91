package jibtypes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.SecurityType;

/**
 * The product types by symbol, type name and security type, as the server describes them, with
 * whether each takes requests for quote. A type the server did not describe takes none.
 */
public class IbTypeCatalog
{
	private final Map<String, IbType> types = new ConcurrentHashMap<String, IbType>();

	private static String key( String symbol, String name, SecurityType type)
	{
		return symbol + "@" + name + ":" + (type == null ? "" : type.getCode());
	}

	public void put( String symbol, SecurityType type, IbType ibType)
	{
		types.put( key( symbol, ibType.getName(), type), ibType);
	}

	public IbType lookup( String symbol, String name, SecurityType type)
	{
		IbType ibType = types.get( key( symbol, name, type));
		return ibType != null ? ibType : new IbType( name, false);
	}
}
