package elrelin.batch;

import elrelin.DefinitionList;

/**
 * Takes the definitions a batch request collected.
 */
public interface BatchDefinitionProcessor
{
    void onDefinitions(DefinitionList definitions);
}
