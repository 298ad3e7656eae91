package trader.common.buttons;

import java.util.List;

import trader.configuration.data.button.ConfigurableButton;

/**
 * The buttons that a button bar can show and those it shows; refresh shows the selection again
 * after it changed.
 */
public interface ButtonModel {

    List<ConfigurableButton> getAvailableButtons();

    List<ConfigurableButton> getSelectedButtons();

    void refresh();
}
