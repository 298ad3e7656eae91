package jsmart;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The symbols that SMART routing covers, looked up by symbol (case ignored). */
public class SymbolList {

	private final Set<String> symbols = ConcurrentHashMap.newKeySet();

	public void addAll(Collection<String> list) {
		for (String s : list) {
			if (s != null) {
				symbols.add(s.trim().toUpperCase());
			}
		}
	}

	public boolean contains(String symbol) {
		return symbol != null && symbols.contains(symbol.trim().toUpperCase());
	}
}
