/*
 * Base for search targets. Every locator reaches the application through the ClientApp singleton.
 * By default a locator has no label or details, is available in any context and is never a
 * duplicate of another target. createAnimation wraps this locator and the listener in an
 * AnimationEndCallback, and a static string array is kept behind plain get and set methods.
 */
package feature.search.local.locator;

import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.SearchTarget;
import feature.search.animation.AnimationCallback;

import jclient.ClientApp;

public abstract class LocatorBase implements SearchTarget 
{
    private static String[] cache;

    public static ClientApp getClient()
    { 
        return ClientApp.instance(); 
    }
    
    @Override
    public String getLabel()
    {
        return null;
    }
    
    @Override
    public String getDetails()
    {
        return null;
    }
    
    @Override
    public boolean isAvailable(SearchContext source)
    {
        return true;
    }
    
    @Override
    public boolean isDuplicateOf(SearchContext source,SearchTarget alternative)
    {
        return false;
    }
    
    protected AnimationCallback createAnimation(SearchListener listener)
    {
        return new AnimationEndCallback(this,listener);
    }

    public static void setCache(String[] values)
    {
        cache = values;
    }

    public static String[] getCache()
    {
        return cache;
    }

    /**
     * Runs once when the class is initialized, so getCache returns a one-element array until
     * setCache is called.
     */
    static
    {
        if (getCache() == null)
        {
            setCache(new String[1]);
        }
    }
}
