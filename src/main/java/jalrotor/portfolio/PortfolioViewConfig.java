package jalrotor.portfolio;

/**
 * The configuration of a window that shows a portfolio: the security type category it filters
 * on, whether the market value panel is shown, and the window's tag, layout and buttons.
 */
public interface PortfolioViewConfig {

    SecTypeCategory getAssetFilterCategory();

    void setAssetFilter(SecTypeCategory category);

    boolean getShowMktValuePanel();

    String getConfigTag();

    boolean isDefaultLayout();

    void addDefaultButtons();
}
