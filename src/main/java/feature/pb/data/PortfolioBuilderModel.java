package feature.pb.data;

/**
 * The portfolio builder's model: the one data set its tiles share.
 */
public class PortfolioBuilderModel {
    private static final PortfolioBuilderModel INSTANCE = new PortfolioBuilderModel();

    private final PortfolioBuilderData data = new PortfolioBuilderData();

    public static PortfolioBuilderModel getInstance() {
        return INSTANCE;
    }

    public PortfolioBuilderData getData() {
        return data;
    }
}
