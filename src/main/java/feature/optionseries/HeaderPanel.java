package feature.optionseries;

import feature.optionseries.OptionSeriesFacade.OptionSeriesMode;
import feature.optionseries.trader.OptionTrader;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The bar over an option series table: it names the series shown.
 */
class HeaderPanel extends JPanel {
    private final OptionTrader trader;
    private final JLabel title = new JLabel();

    HeaderPanel(OptionTrader trader, OptionSeriesMode mode) {
        super(new BorderLayout());
        this.trader = trader;
        setName(mode.name());
        add(title, BorderLayout.WEST);
    }

    void setTitle(String text) {
        title.setText(text);
    }

    String getTitle() {
        return title.getText();
    }

    void reset() {
        title.setText("");
    }

    void updateFont() {
        title.setFont(OptionSeriesUtils.getFontType().font());
        revalidate();
    }

    void dispose() {
        removeAll();
    }

    OptionTrader getTrader() {
        return trader;
    }
}
