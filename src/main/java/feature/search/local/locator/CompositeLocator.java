package feature.search.local.locator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.search.Bar2;
import feature.search.SearchContext;
import feature.search.SearchListener;

/**
 * A locator made of parts that locate in turn, each telling the same listener.
 */
public class CompositeLocator implements Bar2
{
    private final List<Bar2> parts;

    public CompositeLocator(Bar2... parts)
    {
        this.parts = new ArrayList<Bar2>(Arrays.asList(parts));
    }

    /** The first part of the class, or null. */
    public <T extends Bar2> T findByType(Class<T> type)
    {
        for (Bar2 part : parts)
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
        for (Bar2 part : parts)
        {
            part.locate(source, listener);
        }
    }
}
