package trader.workspace;

import java.util.LinkedHashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

import trader.configuration.data.QuoteElement;

/**
 * The contract of each window group, by group key, in the order the groups were set; kept with
 * the workspace.
 */
public class GroupMap extends LinkedHashMap<String, QuoteElement> implements MapOfXmlables<QuoteElement>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	@Override
	public Class<QuoteElement> getValueClass() {
		return QuoteElement.class;
	}
}
