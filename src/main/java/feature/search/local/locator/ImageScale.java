package feature.search.local.locator;

import feature.search.Bar2;
import feature.search.SearchContext;
import feature.search.SearchListener;

/**
 * A locator that is active only at times, over a base locator that does the locating.
 */
public class ImageScale implements Bar2
{
    private final Bar2 baseLocator;
    private boolean active;

    public ImageScale(Bar2 baseLocator, boolean active)
    {
        this.baseLocator = baseLocator;
        this.active = active;
    }

    public Bar2 getBaseLocator()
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
