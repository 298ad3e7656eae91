/*
 * Market value table for the portfolio window whose optimizeSize sizes the table within its
 * enclosing resizable panel.
 */
package portfolio;

import trader.extendedentry.attached.ResizablePanel;

import jalrotor.PortfolioType;
import jalrotor.base.AccountModel;
import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.marketvalue.MarketValueModel;
import jalrotor.marketvalue.MarketValueTable;

import javax.swing.SwingUtilities;

import belvalio.IContentProvider;

class PortfolioMktValueTable extends MarketValueTable {
    final PortfolioMktValuePanel panel;
    
    PortfolioMktValueTable( PortfolioMktValuePanel panel, IContentProvider provider, MarketValueModel model, MarketValueLayout mktValueColumnLayout, String localId, PortfolioType portfolioType) {
        this.panel = panel;
        super( provider, model, mktValueColumnLayout, localId, portfolioType);
    }
    
    @Override
    public void optimizeSize() {
        // The panel passed is the nearest ResizablePanel ancestor;
        // SwingUtilities.getAncestorOfClass yields null when the table is not inside one.
        AccountModel.optimizeTableSize( this, 6, 12, (ResizablePanel) SwingUtilities.getAncestorOfClass( ResizablePanel.class, this), 0);
    }
}
