/*
 * Option chain table for the fundamentals page that uses the fundamentals font and exposes its
 * selected data rows through PageTable.
 */
package feature.company.fundamentals.ui;

import feature.font.FontType;

import jclient.Position;
import jclient.page.PageTable;

import jcolumn.Layout;

import belvalio.IContentProvider;

import trader.option.OptionModel;
import trader.option.data.ChainData;
import trader.option.data.ChainSettings;
import trader.option.gui.OptionChainTable;

class FundamentalsOptionTraderView$FundamentalsOptionChainTable extends OptionChainTable
        implements PageTable
{


    public FundamentalsOptionTraderView$FundamentalsOptionChainTable(OptionsPanel panel, OptionModel model,
                                                     ChainData chainData, ChainSettings chainSettings,
                                                     IContentProvider contentProvider,
                                                     Layout layout) {
        super(model, chainData, chainSettings, contentProvider, layout);
        owner = panel;
    }

    /**
     * Uses the fundamentals font type instead of the chain table's default.
     */
    @Override
    public FontType getFontType()
    {
        return FontType.FUNDAMENTALS;
    }

    /**
     * PageTable callers receive the chain's selected data rows as positions.
     */
    @Override
    public Position[] getSelectedRowObjects()
    {
        return getSelectedDataRows();
    }


    /**
     * Options panel that hosts this table.
     */
    final OptionsPanel owner;

}
