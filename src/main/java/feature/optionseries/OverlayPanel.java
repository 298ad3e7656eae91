package feature.optionseries;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import trader.common.tag.TagType;

/**
 * The layer over an option series table: it tells when the panel has no series to show.
 */
class OverlayPanel extends JPanel {
    private final OptionSeriesPanel panel;
    private final JLabel message = new JLabel("", SwingConstants.CENTER);

    /** The panel whose series the overlay covers. */
    OptionSeriesPanel getPanel() {
        return panel;
    }

    OverlayPanel(OptionSeriesPanel panel) {
        super(new BorderLayout());
        this.panel = panel;
        setOpaque(false);
        add(message, BorderLayout.CENTER);
        setVisible(false);
    }

    void setShown(boolean shown) {
        setVisible(shown);
    }

    boolean isShown() {
        return isVisible();
    }

    String getMessage() {
        return message.getText();
    }

    void clear() {
        message.setText("");
        setVisible(false);
    }

    void onFontChanged() {
        message.setFont(panel.getFontType().font());
    }

    /** Shows the message while the series data holds no series. */
    void refresh() {
        SeriesData data = OptionSeriesPanel.accessSeriesData(panel);
        boolean empty = data != null && !data.hasSeries();
        message.setText(empty ? TagType.NO_CONTRACTS.getText() : "");
        setVisible(empty);
        revalidate();
        repaint();
    }
}
