package feature.rss.styled;

import feature.rss.NewsItemModel;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.InstrumentListener;
import jclient.Messenger;

import jfix.SecurityType;

/**
 * A news panel of instruments, one row each: a symbol typed into the input field is looked up and
 * the instrument picked is added to the panel's model, whose rows are rebuilt when it changes.
 */
public class InstrumentsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JTextField inputField = new JTextField(12);
    private final JPanel rowPanel = new JPanel();
    private final NewsItemModel model = new NewsItemModel();
    private final LayoutUpdater layoutUpdater = new LayoutUpdater(this);
    private final InstrumentListener instrumentListener = new InstrumentListener() {
        @Override
        public void instrumentChanged(Instrument2 contract) {
            SwingUtilities.invokeLater(rowPanel::repaint);
        }
    };

    public InstrumentsPanel() {
        super(new BorderLayout());
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.Y_AXIS));
        add(inputField, BorderLayout.NORTH);
        add(new JScrollPane(rowPanel), BorderLayout.CENTER);
        model.addListener(new NewsRefreshListener(this));
        inputField.addActionListener(e -> lookUp());
    }

    /** Looks the typed symbol up as a stock and adds the instruments found. */
    void lookUp() {
        new SelectionHandler(this).show((Messenger) null,
                ContractLookup.getInstance().find(inputField.getText().trim(), new SecurityType[] { SecurityType.STK }), null);
    }

    static ClientApp getClient(InstrumentsPanel panel) {
        return ClientApp.getInstance();
    }

    static JTextField getInputField(InstrumentsPanel panel) {
        return panel.inputField;
    }

    static InstrumentListener getInstrumentListener(InstrumentsPanel panel) {
        return panel.instrumentListener;
    }

    static LayoutUpdater getLayoutUpdater(InstrumentsPanel panel) {
        return panel.layoutUpdater;
    }

    static NewsItemModel getModel(InstrumentsPanel panel) {
        return panel.model;
    }

    static JPanel getRowPanel(InstrumentsPanel panel) {
        return panel.rowPanel;
    }

    /** Rebuilds the rows: one for each instrument of the model, in its order. */
    static void refresh(InstrumentsPanel panel) {
        panel.rowPanel.removeAll();
        for (Instrument2 instrument : panel.model.getInstruments()) {
            InstrumentNewsPanel row = new InstrumentNewsPanel();
            row.setInstrument(instrument);
            row.setDescription(instrument.getDetails().getDescription());
            panel.rowPanel.add(row);
        }
        panel.layoutUpdater.update();
    }

    /** Lays the panel out again after rows were added or removed. */
    static final class LayoutUpdater {
        private final InstrumentsPanel panel;

        LayoutUpdater(InstrumentsPanel panel) {
            this.panel = panel;
        }

        void update() {
            panel.rowPanel.revalidate();
            panel.revalidate();
            panel.repaint();
        }
    }
}
