package feature.bot.statemachine.commands.datamodels;

import java.util.Arrays;

import elrelin.BatchDefinition;

/**
 * Sets the chain of an {@link OptionChainModel} from definitions given to it (a combo's legs).
 */
class ContentColumn {
    final OptionChainModel owner;
    private final ResponseText handler;

    ContentColumn(OptionChainModel owner, ResponseText handler) {
        this.owner = owner;
        this.handler = handler;
    }

    void setDefinitions(BatchDefinition[] definitions) {
        handler.setChain(Arrays.asList(definitions));
    }
}
