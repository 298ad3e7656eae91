/*
 * Declares the hooks a market value handler supplies: an updating flag, tooltip text for a table
 * component, and tooltip creation.
 */
package jalrotor.marketvalue;

import javax.swing.JComponent;
import javax.swing.JToolTip;

import jtable.basic.BranchFlags;

interface MarketValueHandler
{

    public abstract void setUpdating(boolean flag);

    public abstract String getTooltipText(BranchFlags<?> dynamicTable, JComponent component);

    public abstract JToolTip createToolTip(final JComponent tableToolTip, final JComponent parent);
}
