package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolumeSource;

import jtoolbar.ToolbarButton;

import veldaren.enumfilter.EnumFilter;

/**
 * A page of events shown behind a toolbar button that blinks when new events arrive.
 */
public interface EventPage {

    /**
     * @return the filter of event types the page shows
     */
    EnumFilter<CompletedEventType> getEnumFilter();

    /**
     * @return the source of the button's blink state
     */
    BlinkVolumeSource getBlinkSource();

    /**
     * @return the page's toolbar button, made on the first call
     */
    ToolbarButton getOrCreateButton();

    /** Asks for the page's data again, throttled. */
    void scheduleRefresh();

    /** Releases the page's listeners and button. */
    void destroy();
}
