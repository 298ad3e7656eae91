package feature.combo.roll;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import feature.chainbuilder.ChainView;
import feature.spreadbuilder.SpreadBuilder;

import trader.common.tag.Tag;

/**
 * The chain view of a rollover pane: the title of the roll, the spread builder's editor of the
 * legs, and the rollover panel with its roll button below.
 */
class RolloverChainView extends ChainView {

    private static final long serialVersionUID = 1L;

    private final SpreadBuilder builder;

    RolloverChainView(final ComboRolloverPane pane, final SpreadBuilder builder,
                      final ComboRolloverPanel rollover, final Tag title) {
        this.builder = builder;
        final JLabel label = new JLabel(title.getText());
        label.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        add(label, BorderLayout.NORTH);
        add(builder.getEditor(), BorderLayout.CENTER);
        add(rollover, BorderLayout.SOUTH);
    }

    @Override
    public void destroy() {
        builder.getEditor().destroy();
        super.destroy();
    }
}
