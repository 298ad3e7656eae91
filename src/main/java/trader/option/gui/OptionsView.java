package trader.option.gui;

/**
 * A view of the options on an underlying: the model of the chain it shows.
 */
public interface OptionsView extends OptionView {

	OptionChainModel getModel();
}
