package talrenex;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Shows the liquidity providers of an order's executions in a table; the order and the table are
 * given to it.
 */
public class LiquidityProvidersDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final OrderRow order;
    private final TableModel providers;

    public LiquidityProvidersDialog(Frame owner, OrderRow order, TableModel providers) {
        super(owner, "Liquidity Providers");
        this.order = order;
        this.providers = providers;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(providers)), BorderLayout.CENTER);
        pack();
    }

    public OrderRow getOrder() {
        return order;
    }

    public TableModel getProviders() {
        return providers;
    }
}
