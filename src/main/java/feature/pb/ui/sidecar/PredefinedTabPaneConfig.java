package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import veldaren.sidecar.ContentPane;

/**
 * The content of a backtesting sidecar for a predefined template: its name, not editable.
 */
class PredefinedTabPaneConfig extends ContentPane {

    private static final long serialVersionUID = 1L;

    final BacktestingSidecar owner;
    private final BacktestingToolTemplate template;

    PredefinedTabPaneConfig(BacktestingSidecar owner, BacktestingToolTemplate template) {
        super();
        this.owner = owner;
        this.template = template;
        setLayout(new BorderLayout());
        setOpaque(false);
        add(new JLabel(template.getName()), BorderLayout.NORTH);
    }

    BacktestingToolTemplate getTemplate() {
        return template;
    }
}
