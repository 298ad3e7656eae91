/*
 * Resets a page's enum filter so it selects every event type in CompletedEventType.FILTER.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import java.util.Arrays;
import java.util.EnumSet;

import jutils.Consumer2;

class FilterResetConsumer implements Consumer2<EventPage> {

    final CompletedOrdersPage instance;

    FilterResetConsumer(CompletedOrdersPage instance) {
        this.instance = instance;
    }

    @Override
    public void accept(EventPage o) {
        // EnumSet.copyOf throws IllegalArgumentException if FILTER is empty.
        o.getEnumFilter().select(EnumSet.copyOf(Arrays.asList(CompletedEventType.FILTER)));
    }

}
