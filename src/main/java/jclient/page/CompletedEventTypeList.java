package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import jtoolbar.ToolbarButton;

import veldaren.enumfilter.EnumFilter;

/**
 * Builds the list of completed event types that an event page's button offers.
 */
final class CompletedEventTypeList {

    private CompletedEventTypeList() {
    }

    /**
     * @param button the page's button
     * @param onRightClick true to open the list on a right click
     * @param filter the page's type filter
     * @return the list, to be disposed with the button
     */
    static FilterSelectorPanel create(ToolbarButton button, boolean onRightClick, EnumFilter<CompletedEventType> filter) {
        return new FilterSelectorPanel(button, onRightClick, filter);
    }
}
