/*
 * Dialog view for choosing instruments. show clears the panel's input field, resolves each chosen
 * definition to an instrument through the contract manager, and adds it to the panel's model via
 * the news content writer. The dialog's window is the panel's window ancestor.
 */
package feature.rss.styled;

import feature.rss.ContentWriter;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Messenger;
import jclient.ResultSink;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;
import elrelin.DialogView;

class SelectionHandler implements DialogView {
    final InstrumentsPanel panel;

    SelectionHandler(InstrumentsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(panel);
    }
    
    @Override
    public void show(Messenger client, DefinitionList definitions, ResultSink sink) {
        InstrumentsPanel.getInputField(panel).setText("");
        ClientApp app = InstrumentsPanel.getClient(panel);
        ContentWriter model = app.getNewsManager().getContentWriter();
        for (BatchDefinition current : definitions) {
            Instrument2 item = app.getContractManager().getInstrument(current);
            model.add(InstrumentsPanel.getModel(panel), item);
            // With flags cleared, only the first definition is added.
            if (DateFilter.getFlags() == null)
                break;
        }
    }
}
