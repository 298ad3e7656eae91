package feature.derivatives;

import java.util.SortedSet;

import jfix.DerivativeDefinitionList;
import jfix.SecurityType;

/**
 * Told what a derivatives request loads: the definition lists as they arrive, then the derivatives
 * built from them, or the failure. It also hands out the definitions the derivatives are built from.
 */
public interface RequestListener extends DefinitionSource {
	void onDefinitions(SecurityType type, DerivativeDefinitionList definitions);

	void onInstruments(SortedSet<DerivativeEntry> instruments, SecurityType type);

	void onFailure(String error, SecurityType type);
}
