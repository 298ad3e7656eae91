/*
 * Store of ItemState keyed by Position. get creates and stores a new ItemState the first time a
 * key is seen, and returns the stored one afterwards. The loaded flag is written through the
 * static setLoaded, which returns the value it wrote.
 */
package feature.bot.statemachine.commands;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jclient.Position;

public class ItemCache
{
    /**
     * As a HashMap, lookups depend on Position's equals and hashCode.
     */
    private final Map<Position, ItemState> cache = new HashMap<>();

    private boolean loaded;

    public boolean isLoaded()
    {
        return this.loaded;
    }

    public ItemState get(Position key)
    {
        int[] flags = BotCommand.flags();

        ItemState itemState = this.cache.get(key);
        ItemState value = itemState;

        if (flags == null) {
            if (itemState == null) {
                itemState = new ItemState(key);

                this.cache.put(key, itemState);
            }

            value = itemState;
        }

        return value;
    }

    public Collection<ItemState> values()
    {
        // A live view of the map, so entries created by later get calls appear in it.
        return this.cache.values();
    }

    static boolean setLoaded(ItemCache cache, boolean loaded) {
        cache.loaded = loaded;

        return loaded;
    }
}
