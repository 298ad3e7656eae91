package feature.blotter;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import feature.ui.SectionPanel;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * The summary over the blotter's tickets: how many there are, and how many buy and sell.
 */
class SummaryPanel extends SectionPanel
{
    private final TicketFactory tickets;
    private final JLabel text = new JLabel();

    SummaryPanel(TicketFactory tickets)
    {
        super(new BorderLayout(4, 0));
        this.tickets = tickets;
        add(new JLabel(TagType.SUMMARY.getLabel()), BorderLayout.LINE_START);
        add(text, BorderLayout.CENTER);
        add(tickets, BorderLayout.SOUTH);
        tickets.getTable().getModel().addTableModelListener(e -> update());
        update();
    }

    private void update()
    {
        int buy = 0;
        int sell = 0;
        for (OpenOrder order : tickets.getTable().getOrders())
        {
            if (order.isSellSide())
            {
                sell++;
            }
            else
            {
                buy++;
            }
        }
        text.setText((buy + sell) + " (" + buy + " BUY, " + sell + " SELL)");
    }
}
