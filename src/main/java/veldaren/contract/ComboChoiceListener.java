package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import jclient.Instrument2;

/**
 * Sends the combo choice to the sink as a replacement; any index other than 0 sends only the
 * selected item as a one-element list.
 */
class ComboChoiceListener implements ActionListener
{
    final ExchangeCurrencyBladeCombo controller;

    ComboChoiceListener(ExchangeCurrencyBladeCombo controller) { this.controller = controller; }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        final int selected = controller.owner.actionHandler.getSelectedIndex();
        // the first entry applies to every contract in the list
        if (0 == selected) {
            controller.owner.contractSink.replaceContracts(controller.owner.contractModel.getItems());
        } else { controller.owner.contractSink.replaceContracts(Arrays.asList(new Instrument2[]{controller.owner.contractCombo.getSelectedItem()})); }
    }
}
