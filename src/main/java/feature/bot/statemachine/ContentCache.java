package feature.bot.statemachine;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The items that the bot manager has shown, by content id, so that the page's input and feedback
 * find the item they answer. Only the most recent {@code size} items are kept.
 */
class ContentCache
{
    private final LinkedHashMap<String, ContentEntry> entries;
    private ContentEntry latest;

    ContentCache(int size)
    {
        entries = new LinkedHashMap<String, ContentEntry>(16, 0.75f, false)
        {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, ContentEntry> eldest)
            {
                return size() > size;
            }
        };
    }

    static synchronized ContentEntry lookup(ContentCache cache, String contentId)
    {
        return contentId == null ? null : cache.entries.get(contentId);
    }

    /** The entry put last, null while nothing was shown. */
    static synchronized ContentEntry latest(ContentCache cache)
    {
        return cache.latest;
    }

    static synchronized void put(ContentCache cache, ContentEntry entry)
    {
        cache.entries.put(ContentEntry.contentOf(entry).getId(), entry);
        cache.latest = entry;
    }
}
