package feature.search.local;

import feature.search.local.locator.LocatorBase;
import feature.search.local.locator.SearchWindowType;
import feature.search.local.locator.WindowLocator;

/**
 * Makes the locators of the windows that a search can bring up.
 */
public final class LocatorFactory
{
    private LocatorFactory()
    {
    }

    public static LocatorBase create(SearchWindowType kind, String key)
    {
        return new WindowLocator(kind, key);
    }
}
