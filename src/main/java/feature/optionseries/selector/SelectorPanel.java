package feature.optionseries.selector;

import feature.optionselector.OptionSelectorPanel;

import jclient.Contract;

import java.awt.BorderLayout;


import feature.optionseries.OptionSeriesPanel2;

import veldaren.sidecar.SidecarView;

/**
 * What the option selector shows: the option series view of its panel.
 */
public class SelectorPanel extends OptionSelectorPanel implements SidecarView, SeriesSelector {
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

    /** The contract the selector selects options for: its panel's underlying. */
    @Override
    public Contract getContract() {
        return panel.getInstrument();
    }

    /** Shows the panel's option series view again. */
    @Override
    public void reload() {
        removeAll();
        if (panel.getOptionSeriesView() != null) {
            add(panel.getOptionSeriesView(), BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }
}
