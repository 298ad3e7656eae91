package feature.optionseries.selector;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.optionseries.OptionSeriesPanel2;

import veldaren.sidecar.SidecarView;

/**
 * What the option selector shows: the option series view of its panel.
 */
public class SelectorPanel extends JPanel implements SidecarView {
    private final OptionSeriesPanel2 panel;
    private final OptionSelectorSidecar selector;

    public SelectorPanel(final OptionSeriesPanel2 panel, final OptionSelectorSidecar selector) {
        super(new BorderLayout());
        this.panel = panel;
        this.selector = selector;
        if (panel.getOptionSeriesView() != null) {
            add(panel.getOptionSeriesView(), BorderLayout.CENTER);
        }
    }

    public OptionSeriesPanel2 getPanel() {
        return panel;
    }

    public OptionSelectorSidecar getSelector() {
        return selector;
    }
}
