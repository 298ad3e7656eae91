package feature.optionselector;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel the option selector shows in its sidecar. Contracts added from an option series go to
 * the watchlist that opened it.
 */
public class OptionSelectorPanel extends JPanel {

    public OptionSelectorPanel(LayoutManager layout) {
        super(layout);
    }
}
