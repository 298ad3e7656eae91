package jsmart;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The exchanges the data services know, by exchange code. */
public class ExchangeRegistry {

	private final Set<Object> codes = ConcurrentHashMap.newKeySet();

	public void add(Object code) {
		if (code != null) {
			codes.add(code);
		}
	}

	public boolean contains(Object code) {
		return code != null && codes.contains(code);
	}
}
