package feature.bot.statemachine.commands.datamodels;

import java.util.Arrays;

import elrelin.BatchDefinition;

/**
 * Sets the chain of an {@link OptionChainModel} from definitions given to it (a combo's legs).
 */
class ComboLegChain {
    final OptionChainModel owner;
    private final OptionChainState handler;

    ComboLegChain(OptionChainModel owner, OptionChainState handler) {
        this.owner = owner;
        this.handler = handler;
    }

    void setDefinitions(BatchDefinition[] definitions) {
        handler.setChain(Arrays.asList(definitions));
    }
}
