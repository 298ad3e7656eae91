package feature.rss.styled;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * The row of one instrument in a news panel: its symbol and its description.
 */
class InstrumentNewsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JLabel symbol = new JLabel();
    private final JLabel description = new JLabel();

    InstrumentNewsPanel() {
        super(new BorderLayout(8, 0));
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(symbol, BorderLayout.WEST);
        add(description, BorderLayout.CENTER);
    }

    void setInstrument(Instrument2 instrument) {
        symbol.setText(instrument == null ? "" : instrument.getSymbol());
    }

    void setDescription(String text) {
        description.setText(text == null ? "" : text);
    }
}
