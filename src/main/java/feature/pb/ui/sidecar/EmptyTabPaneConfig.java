package feature.pb.ui.sidecar;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import veldaren.sidecar.ContentPane;

import trader.common.tag.TagType;

/**
 * The content of a backtesting sidecar without a template.
 */
class EmptyTabPaneConfig extends ContentPane {

    private static final long serialVersionUID = 1L;

    final BacktestingSidecar owner;

    EmptyTabPaneConfig(BacktestingSidecar owner) {
        super();
        this.owner = owner;
        setLayout(new BorderLayout());
        setOpaque(false);
        add(new JLabel(TagType.NO_TEMPLATE.getText()), BorderLayout.NORTH);
    }
}
