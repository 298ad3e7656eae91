package lannovio;

/**
 * The settings of the book windows: the market depth trader's configuration, made once for the
 * user's settings.
 */
public class BookSettings
{
    private final BookConfig marketDepthConfig = new BookConfig();

    public BookConfig getMarketDepthConfig()
    {
        return marketDepthConfig;
    }
}
