package feature.derivatives;

import elrelin.BatchDefinition;

/**
 * Hands out the security definitions that derivatives are built from, by definition key.
 */
public interface OrderCommand {
	BatchDefinition getDefinition(String definitionKey);
}
