package jcolumn.wand;

import java.util.List;

import jcolumn.model.HotListItem;

/**
 * Gives the ordered values around a hot list entry, such as the prices a tick above and below.
 */
public interface ValueSource {

    /** The values, in order, that include the item's own; null when there are none. */
    List<?> getValues(HotListItem item);
}
