package brokerage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.nia.Nia;

import ia.jalvatra.JalvaTra;

/**
 * The risk feeds of the analysed portfolios: one risk model a portfolio, all on the session's
 * risk client, which is made with the first model.
 */
public class JalvaTraHub
{
    private final Map<PortfolioView, PortfolioRiskModel> models = new ConcurrentHashMap<PortfolioView, PortfolioRiskModel>();
    private JalvaTra jalvaTra;

    /** The session's risk client; its risk server is the on-demand one that the settings name. */
    public synchronized JalvaTra getJalvaTra()
    {
        if ( jalvaTra == null)
        {
            jalvaTra = new JalvaTra( Nia.instance().service(), new bravania.OdmTransporterImpl());
        }
        return jalvaTra;
    }

    /** True while the risk client's subscriptions are active. */
    public synchronized boolean isRunning()
    {
        return jalvaTra != null && jalvaTra.isStarted();
    }

    /** The portfolio's risk model, or null while it has none. */
    public PortfolioRiskModel findModel( PortfolioView portfolio)
    {
        return portfolio == null ? null : models.get( portfolio);
    }

    public synchronized PortfolioRiskModel getOrCreateModel( PortfolioView portfolio)
    {
        PortfolioRiskModel model = models.get( portfolio);
        if ( model == null)
        {
            model = new PortfolioRiskModel( portfolio, getJalvaTra());
            models.put( portfolio, model);
        }
        return model;
    }

    /** Every analysed portfolio starts over: its account is reset on the risk client. */
    public void resetFeeds()
    {
        for ( PortfolioRiskModel model : snapshot())
        {
            model.reset();
        }
    }

    /** Every model takes its portfolio's positions again. */
    public void reloadFeeds()
    {
        for ( PortfolioRiskModel model : snapshot())
        {
            model.addEntries( model.getPortfolio().getEntries());
        }
    }

    /** Drops the portfolio's model once it is shut down. */
    void remove( PortfolioView portfolio)
    {
        models.remove( portfolio);
    }

    private List<PortfolioRiskModel> snapshot()
    {
        return new ArrayList<PortfolioRiskModel>( models.values());
    }
}
