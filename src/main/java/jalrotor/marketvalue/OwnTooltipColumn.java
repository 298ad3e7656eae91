package jalrotor.marketvalue;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * A market value column that shows its own tooltip (the insured deposit column): the table asks
 * it for the tooltip, tells it when the tooltip shows, and switches the tooltips off.
 */
interface OwnTooltipColumn {

    /** The tooltip of the column, built for the tooltip table and the market value table. */
    JToolTip createToolTip(JComponent col, JComponent row);

    /** Tells the column whether its tooltip is shown. */
    void setTooltipShowing(boolean isShown);

    /** Switches the column's tooltip on or off; one switched off is no longer shown. */
    void setTooltipActive(boolean active);
}
