package feature.blotter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.font.FontType;

import jclient.ClientApp;
import jclient.OpenOrder;

import pelbetec.selection.Context;

/**
 * The blotter's routed orders: the session's orders that name a route, and whose route (or their
 * parent's) the blotter's filter shows.
 */
public class RoutesPanel extends JPanel
{
    private final FilterModel filterModel;
    private final BlotterTableView table = new BlotterTableView(Context.BLOTTER);

    public RoutesPanel(BlotterTab tab, FilterModel filterModel)
    {
        super(new BorderLayout());
        this.filterModel = filterModel;
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(table.getFooter(), BorderLayout.SOUTH);
    }

    public BlotterTableView getTable()
    {
        return table;
    }

    public void refresh()
    {
        List<OpenOrder> routed = new ArrayList<OpenOrder>();
        for (OpenOrder order : ClientApp.getInstance().getOrdersManager().orders())
        {
            if (order.isRouted() && filterModel.getBlotterPanel().isVisibleFor(order))
            {
                routed.add(order);
            }
        }
        table.setOrders(routed);
    }

    public void applyFont(FontType fontType)
    {
        setFont(fontType.font());
        table.getFooter().setFont(fontType.smallerFont());
    }

    public void dispose()
    {
        table.dispose();
    }
}
