package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;
import feature.configure.panels.generic.ValueListener;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import jclient.ClientApp;

/**
 * Told of changes to the row paired with the stock setting: the stock input is open only while
 * that row is checked and the client allows stock settings.
 */
class StockInputEnabler implements ValueListener
{
    final ActionButtonsPanel panel;
    final JComponent stockInput;

    StockInputEnabler(ActionButtonsPanel panel, JComponent stockInput)
    {
        this.panel = panel;
        this.stockInput = stockInput;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        JComponent input = ((ConfigFieldPanel)e.getSource()).getInput();
        boolean checked = !(input instanceof AbstractButton) || ((AbstractButton)input).isSelected();
        stockInput.setEnabled(checked && ClientApp.getInstance().isStockSettingEnabled());
    }
}
