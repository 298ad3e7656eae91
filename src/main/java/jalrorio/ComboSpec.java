package jalrorio;

import elrelin.BatchDefinition;

/**
 * A combo as the definitions of its legs.
 */
public class ComboSpec
{
	private final BatchDefinition[] definitions;

	public ComboSpec(BatchDefinition... definitions) {
		this.definitions = definitions;
	}

	public BatchDefinition[] getDefinitions() {
		return definitions;
	}
}
