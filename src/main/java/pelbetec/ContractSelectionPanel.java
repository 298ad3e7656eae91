package pelbetec;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import jclient.ClientApp;
import jclient.ResponseHandler;

import jclient.selectmenu.MenuFilter;

import jutils.Log;

/**
 * A field to choose a contract by its line (symbol, security type, exchange): the definitions the
 * server sends for the line, less the types the select menu leaves out, go to the listener, the
 * first one of them; when none is left the user is told.
 */
@SuppressWarnings("serial")
public class ContractSelectionPanel extends JPanel {

    /** Told of the contract chosen in a selection panel. */
    public interface Listener {
        void onDefinitionSelected(Object source, int conid, String exchange, String symbol, String currency);
    }

    private final Object source;
    private final Listener listener;
    private final MenuFilter filter = new SelectMenuFilter(this);
    private final JTextField field = new JTextField(12);

    public ContractSelectionPanel(Object source, Listener listener) {
        super(new BorderLayout());
        this.source = source;
        this.listener = listener;
        add(field, BorderLayout.CENTER);
        field.addActionListener(e -> select(field.getText()));
    }

    /** The field of the contract line. */
    public JTextField getField() {
        return field;
    }

    /** Asks for the definitions of the line; what the filter takes is handed on, on the EDT. */
    void select(String line) {
        if (!filter.accepts(line.trim()) || line.trim().isEmpty()) {
            return;
        }
        ClientApp.getInstance().contractRequests().requestDetailsAs(line, "ContractSelection", new ResponseHandler() {
            @Override
            public void process(CachedValue value) {
                DefinitionList selectable = new DefinitionList();
                for (BatchDefinition definition : value.getDefinitions()) {
                    if (filter.accepts(definition.getSecType())) {
                        selectable.add(definition);
                    }
                }
                if (selectable.isEmpty()) {
                    onError("No contract found for \"" + line.trim() + "\"");
                } else {
                    SwingUtilities.invokeLater(new PriceRefreshTask(ContractSelectionPanel.this, selectable));
                }
            }

            /** The user is told, as the program's other contract fields tell it; nothing is handed on. */
            @Override
            public void onError(String errorMessage) {
                Log.warn("contract selection " + line + ": " + errorMessage);
                SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(ContractSelectionPanel.this, errorMessage, line.trim(),
                        JOptionPane.WARNING_MESSAGE));
            }

            @Override
            public void onCancel(String cancelledMessage) {
                Log.debug("contract selection " + line + " cancelled: " + cancelledMessage);
            }
        });
    }

    static Listener getListener(ContractSelectionPanel panel) {
        return panel.listener;
    }

    static Object getSource(ContractSelectionPanel panel) {
        return panel.source;
    }
}
