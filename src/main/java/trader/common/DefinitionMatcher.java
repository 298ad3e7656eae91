package trader.common;

import elrelin.BatchDefinition;

/**
 * Decides whether a contract definition matches a reference definition, for filtering lists of
 * definitions.
 */
public interface DefinitionMatcher {

    boolean matches(BatchDefinition candidate, BatchDefinition reference);
}
