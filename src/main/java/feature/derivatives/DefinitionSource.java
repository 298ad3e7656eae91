package feature.derivatives;

import elrelin.BatchDefinition;

/**
 * Hands out the security definitions that derivatives are built from, by definition key.
 */
public interface DefinitionSource {
	BatchDefinition getDefinition(String definitionKey);
}
