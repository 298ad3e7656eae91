package feature.search.local.locator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.search.Locator;
import feature.search.SearchContext;
import feature.search.SearchListener;

/**
 * A locator made of parts that locate in turn, each telling the same listener.
 */
public class CompositeLocator implements Locator
{
    private final List<Locator> parts;

    public CompositeLocator(Locator... parts)
    {
        this.parts = new ArrayList<Locator>(Arrays.asList(parts));
    }

    /** The first part of the class, or null. */
    public <T extends Locator> T findByType(Class<T> type)
    {
        for (Locator part : parts)
        {
            if (type.isInstance(part))
            {
                return type.cast(part);
            }
        }
        return null;
    }

    @Override
    public void locate(SearchContext source, SearchListener listener)
    {
        for (Locator part : parts)
        {
            part.locate(source, listener);
        }
    }
}
