package feature.search.local.locator;

import feature.search.Locator;
import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.selector.FeatureKey;

/**
 * A locator that stands for a feature of the program: it locates through its target while it is
 * enabled, and ComponentLocator also asks that the feature be on in the client.
 */
public class FeatureLocator implements Locator
{
    private final FeatureKey feature;
    private final Locator target;
    private boolean enabled = true;

    public FeatureLocator(FeatureKey feature, Locator target)
    {
        this.feature = feature;
        this.target = target;
    }

    public FeatureKey getFeature()
    {
        return feature;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public void locate(SearchContext source, SearchListener listener)
    {
        if (!enabled)
        {
            listener.onError("Feature is disabled: " + feature);
            return;
        }
        target.locate(source, listener);
    }
}
