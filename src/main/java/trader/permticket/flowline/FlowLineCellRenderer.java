/*
 * Renders sparse table cells for the flow line order ticket, building each cell and laying out its
 * label and content by column and order state. createCell assembles a FlowLineCell with a
 * WinTabLayout, edge colors, a label centered in a BorderLayout panel and a two-pixel transparent
 * strut. renderOrderCell picks the side for the content from the sparse column number and the live
 * flag. It then calls renderLabelAt to rebuild the cell, and afterwards grays the label when the
 * order is not active.
 */
package trader.permticket.flowline;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.OpenOrder;
import jclient.Position;

import jfix.FixOrderState;

import veldaren.table.sparse.SparseComponents;
import veldaren.wintab.WinTabLayout;

import jutils.Log;
import jutils.UiColors;

import trader.permticket.OrderEntryMode;

public class FlowLineCellRenderer
    extends SparseRenderer
{
    /**
     * Creates a new color scheme instance.
     * @param mode current mode
     * @param baseFontType base font type
     */
    public FlowLineCellRenderer(OrderEntryMode mode, FontType baseFontType)
    {
        super(mode, baseFontType);
    }

    /* 
     * @see trader.permticket.flowline.SparseRenderer#createCell(feature.font.FontType)
     */
    @Override
    protected FlowLineCell createCell(FontType baseFontType)
    {
        boolean testMode = OrderTicketPanel.isTestMode();

        JLabel lb = new JLabel();

        JPanel pnl = new JPanel(new BorderLayout());
        // Box.createHorizontalStrut returns a Component; the cast to JComponent lets setOpaque be
        // called on it.
        JComponent strut = (JComponent) Box.createHorizontalStrut(2);
        strut.setOpaque(false);
        pnl.setOpaque(false);
        pnl.add(lb, BorderLayout.CENTER);

        FlowLineCell cell = new FlowLineCell(baseFontType);
        cell.setLayout(new WinTabLayout());

        cell.setTopColor(UiColors.PRIMARY);
        cell.setLeftColor(UiColors.SECONDARY);
        cell.setBottomColor(UiColors.SECONDARY);
        cell.setRightColor(UiColors.PRIMARY);
        cell.setLineColor(Color.BLACK);

        cell.setComponents(lb, pnl, strut);

        if (Log.instance() != null) {
            OrderTicketPanel.setTestMode(testMode);
        }

        return cell;
    }

    /* 
     * @see trader.permticket.flowline.SparseRenderer#renderOrderCell(int, jclient.Position, java.awt.Component, trader.permticket.flowline.FlowLineCell, java.lang.String)
     */
    @Override
    protected Component renderOrderCell(
        int sparseColumn,
        Position pos,
        Component comp,
        FlowLineCell cell,
        String text)
    {
        boolean live = OrderTicketPanel.isLive();

        // these columns float to the left side.
        String side = BorderLayout.EAST;
        // Example in live mode: column 3050 moves content to WEST and keeps the text, while 3055
        // moves it to WEST and clears the text. Outside live mode only 3050 moves, and it also
        // clears the text. Every other column stays EAST.
        if (live)
        {
            if (sparseColumn == 3050)
                side = BorderLayout.WEST;
            if (sparseColumn == 3055)
            {
                side = BorderLayout.WEST;
                text = "";
            }
            if (isFlaggedColumn(sparseColumn))
                cell.setDecoration(IFlowLineOrderColumn.FlowLineDecoration.CHOICE_ARROW);
        }
        else if (sparseColumn == 3050)
        {
            side = BorderLayout.WEST;
            text = "";
        }

        renderLabelAt(comp, cell, text, side);

        // coloring is based on the current order state.
        OpenOrder o = pos.getOrder();
        // Gray when live and the order is missing or not in state P, or in either mode when
        // OrderChecks reports it inactive. When o is null, null details are passed instead of
        // calling getDetails.
        if ((live && (o == null || o.getState() != FixOrderState.P))
                || !jfa.OrderChecks.isActive(o, o == null ? null : o.getDetails()))
        {
            cell.getLabel().setForeground(Color.GRAY);
        }

        return cell;
    }

    /* 
     * @see trader.permticket.flowline.SparseRenderer#renderLabelAt(java.awt.Component, trader.permticket.flowline.FlowLineCell, java.lang.String, java.lang.String)
     */
    @Override
    protected Component renderLabelAt(Component comp, FlowLineCell cell, String text, String side)
    {
        // Later steps use the component returned by SparseComponents.resolve rather than the one
        // passed in.
        comp = SparseComponents.resolve(comp);
        makeTransparent(comp);

        cell.getLabel().setText(text);

        // rebuild the cell around the resolved component.
        cell.removeAll();
        ((JComponent) comp).setOpaque(false);
        cell.setContent(comp);

        boolean live = OrderTicketPanel.isLive();

        // The leading component must be added back at WEST because removeAll just emptied the
        // cell.
        cell.add(cell.getLeadingComponent(), BorderLayout.WEST);

        // The label starts in the background color; renderOrderCell may set it to gray after this
        // method returns.
        cell.getLabel().setForeground(getBackgroundColor());
        JPanel rh = wrapInPanel(comp);
        // Only in live mode does the wrapped content go into the cell, padded by 15 when
        // renderOrderCell has already set the choice arrow decoration. The side also comes from
        // renderOrderCell.
        if (live) {
            if (cell.getDecoration() == IFlowLineOrderColumn.FlowLineDecoration.CHOICE_ARROW)
                rh.setBorder(createPaddedBorder(15));

            cell.add(rh, side);
        }

        return cell;
    }
}
