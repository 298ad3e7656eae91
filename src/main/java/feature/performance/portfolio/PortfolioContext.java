package feature.performance.portfolio;

/**
 * The portfolio whose performance a spread analyzer request is made for: the context that the
 * market data of its contracts is requested in.
 */
public class PortfolioContext extends jclient.record.PortfolioContext {

    public PortfolioContext(String name) {
        super(name);
    }
}
