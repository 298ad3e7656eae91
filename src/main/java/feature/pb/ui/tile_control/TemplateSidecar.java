package feature.pb.ui.tile_control;

import feature.pb.data.SidecarModel;
import feature.pb.data.order.OrderSidecarModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarFonts;
import veldaren.sidecar.SidecarType;

/**
 * The sidecar a strategy control tile opens from one of its buttons: it shows the sidecar model
 * under the button's tooltip, the template it is about and, for orders, the account they go to.
 */
class TemplateSidecar extends Sidecar {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;
    private final Component owner;
    private final transient SidecarModel model;

    TemplateSidecar(BacktestingToolTile tile, Component owner, String tooltip, SidecarModel model, SidecarType type,
            StrategyControlContext context) {
        this.tile = tile;
        this.owner = owner;
        this.model = model;

        JLabel title = new JLabel(tooltip);
        title.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        add(title, BorderLayout.NORTH);

        JPanel details = new JPanel(new GridLayout(0, 1, 2, 2));
        details.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        details.add(new JLabel(model.getTemplateName()));
        if (model instanceof OrderSidecarModel) {
            OrderSidecarModel orders = (OrderSidecarModel) model;
            details.add(new JLabel(String.valueOf(orders.getInvestmentType())));
            if (orders.getAccountName() != null) {
                details.add(new JLabel(orders.getAccountName()));
            }
        }
        add(details, BorderLayout.CENTER);
        SidecarFonts.applyFontType(context.getFontType(), this);
    }

    BacktestingToolTile getTile() {
        return tile;
    }

    /** The button the sidecar was opened from. */
    Component getOwner() {
        return owner;
    }

    SidecarModel getModel() {
        return model;
    }
}
