/*
 * Picks the column layout for a portfolio page by investment type. Each type maps to one shared
 * static PortfolioColumnSet, and each set builds its Layout only on the first getLayout call. A
 * type returns the same Layout object on every call. Other column sets call back into this class:
 * TransferColumnSet uses setupAllocation for its allocation column, and PortfolioColumnSet uses
 * getAppInstance to attach each new layout to the ClientApp singleton.
 */
package portfolio;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.portfolio.TransferColumn;

import jfix.LogRegistry;

import jutils.Log;

import trader.common.tag.TagType;

public class PortfolioColumnLayouts {

    /**
     * Public empty set over EMPTY_LAYOUT; nothing in this class returns it for a type.
     */
    public static final PortfolioColumnSet emptyColumns = new NoColumnSet(jcolumn.LayoutConstants.EMPTY_LAYOUT);
    private static final PortfolioColumnSet investAmountPercentColumns = new InvestAmountPercentColumnSet(jcolumn.LayoutConstants.AMOUNT_PERCENT_LAYOUT);
    private static final PortfolioColumnSet investAmountColumns = new InvestAmountColumnSet(jcolumn.LayoutConstants.AMOUNT_LAYOUT);
    private static final PortfolioColumnSet divestAmountPercentColumns = new DivestAmountPercentColumnSet(jcolumn.LayoutConstants.AMOUNT_PERCENT_LAYOUT);
    private static final PortfolioColumnSet divestAmountColumns = new DivestAmountColumnSet(jcolumn.LayoutConstants.AMOUNT_LAYOUT);
    private static final PortfolioColumnSet transferColumns = new TransferColumnSet(jcolumn.LayoutConstants.TRANSFER_LAYOUT);
    /**
     * Set over DEFAULT_LAYOUT for package use; layoutFor never returns it.
     */
    static final PortfolioColumnSet defaultColumns = new NoColumnSet(jcolumn.LayoutConstants.DEFAULT_LAYOUT);


    /**
     * Relabels column 94 as Allocation, then replaces the tooltip that addColumn set with the
     * allocation tip, and makes the column editable when it is a TransferColumn.
     */
    private static final void addAllocationColumn(PortfolioColumnSet columnSet)
    {
        Column c= columnSet.addColumn(94, "Allocation");
Log[] logs=LogRegistry.getLogs();
        c.setTooltip(TagType.ALLOCATION_TIP.text());
        if(c instanceof TransferColumn || logs!=null)
            ((TransferColumn )c).setEditable(true);
    }

    private static final ClientApp currentApp()
    {
        return ClientApp.getInstance();
    }

    /**
     * Returns the shared layout for the type, built on its first request, or null when
     * columnSetFor finds no set.
     */
    public final static Layout layoutFor(PortfolioPageModelsSupport$InvestmentType type) {
Log[] logs=LogRegistry.getLogs();
        PortfolioColumnSet columns=columnSetFor(type);
        if(columns!=null || logs!=null)
            return columns.getLayout();
        else
            return null;
    }

    /**
     * Returns one of the five shared sets, or null after a warning for any other type.
     */
    private final static PortfolioColumnSet columnSetFor(PortfolioPageModelsSupport$InvestmentType type) {
Log[] logs=LogRegistry.getLogs();
        if(logs==null) {
            // Each supported type maps to one fixed shared instance.
            // A single account takes an amount; several take an amount and its percentage.
            switch (type) {
            case SingleInvest:
                return investAmountColumns;
            case MultiInvest:
                return investAmountPercentColumns;
            case SingleDivest:
                return divestAmountColumns;
            case MultiDivest:
                return divestAmountPercentColumns;
            case Reallocate:
                return transferColumns;
            default:
                // Breaks to the shared null return below, so layoutFor also yields null for this
                // type.
                Log.warn("unknow type: " + type);
                break;
            }
        }
        return null;
    }

    /**
     * Package entry that TransferColumnSet.initColumns uses to set up its allocation column.
     */
    static void setupAllocation(PortfolioColumnSet columnSet)
    {
        addAllocationColumn(columnSet);
    }

    /**
     * PortfolioColumnSet.getLayout calls this to attach each new layout to the ClientApp
     * singleton.
     */
    static ClientApp getAppInstance()
    {
        return currentApp();
    }


}
