package feature.search.local.locator;

import feature.search.Locator;
import feature.search.SearchContext;
import feature.search.SearchListener;

/**
 * A locator that is active only at times, over a base locator that does the locating.
 */
public class ConditionalLocator implements Locator
{
    private final Locator baseLocator;
    private boolean active;

    public ConditionalLocator(Locator baseLocator, boolean active)
    {
        this.baseLocator = baseLocator;
        this.active = active;
    }

    public Locator getBaseLocator()
    {
        return baseLocator;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    @Override
    public void locate(SearchContext source, SearchListener listener)
    {
        if (!active)
        {
            listener.onError("Not available now");
            return;
        }
        baseLocator.locate(source, listener);
    }
}
