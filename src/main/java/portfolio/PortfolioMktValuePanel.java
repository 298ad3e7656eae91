package portfolio;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.marketvalue.MarketValueModel;

import jclient.ClientApp;

import belvalio.IContentProvider;

import trader.extendedentry.attached.ResizablePanel;

/**
 * The market value panel of the portfolio window (shown where the portfolio config asks for it):
 * the portfolio's cash by currency in the market value columns of the client settings, in a panel
 * that the table fits itself to.
 */
class PortfolioMktValuePanel extends ResizablePanel {

    private final PortfolioMktValueTable table;

    PortfolioMktValuePanel( IContentProvider provider, PortfolioType portfolioType) {
        super();
        setLayout( new BorderLayout());
        MarketValueLayout layout = ClientApp.instance().settings().tableLayouts().marketValueLayout();
        MarketValueModel model = new MarketValueModel( layout.columns(), provider, portfolioType);
        table = new PortfolioMktValueTable( this, provider, model, layout, "Market_Value_Columns", portfolioType);
        add( new JScrollPane( table), BorderLayout.CENTER);
    }

    PortfolioMktValueTable getTable() {
        return table;
    }
}
