package feature.bot.statemachine.commands.datamodels;

import trader.option.gui.OptionGuiModel;

/**
 * The view side of an {@link OptionChainModel}.
 */
class OptionGuiView implements OptionGuiModel {
    final OptionChainModel owner;

    OptionGuiView(OptionChainModel owner) {
        this.owner = owner;
    }
}
