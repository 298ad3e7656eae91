package feature.fx;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import mivalia.DontObfuscate;

/**
 * The symbols whose prices the FX cells never show in the short (inverted) form.
 */
public class InversionSettings implements Serializable, DontObfuscate {

	private static final long serialVersionUID = 1L;

	private final Set<String> disabled = new HashSet<String>();

	public synchronized boolean isInversionDisabled(String symbol) {
		return disabled.contains(symbol);
	}

	public synchronized void setInversionDisabled(String symbol, boolean off) {
		if (off) {
			disabled.add(symbol);
		} else {
			disabled.remove(symbol);
		}
	}
}
