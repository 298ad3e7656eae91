package feature.pb.ui;

import feature.font.FontType;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import veldaren.sidecar.SidecarFonts;

/**
 * The bar a portfolio builder tile puts on the active tab while a template is edited: its
 * primary and secondary action.
 */
public class PortfolioBuilderPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JButton primaryButton;
    private final JButton secondaryButton;

    public PortfolioBuilderPanel(Action primary, Action secondary) {
        super(new FlowLayout(FlowLayout.RIGHT));
        primaryButton = new JButton(primary);
        secondaryButton = new JButton(secondary);
        add(secondaryButton);
        add(primaryButton);
    }

    public JButton getPrimaryButton() {
        return primaryButton;
    }

    public JButton getSecondaryButton() {
        return secondaryButton;
    }

    public void setFontType(FontType fontType) {
        SidecarFonts.applyFontType(fontType, this);
    }
}
