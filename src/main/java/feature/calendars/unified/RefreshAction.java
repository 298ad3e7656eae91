/*
 * Action that reloads the calendar data of its context.
 */
package feature.calendars.unified;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class RefreshAction extends TaggedAction {

    RefreshAction(final CalendarContext context, TagDescription txt, final IconSource iconSource) {
        super(txt, iconSource);
        this.context = context;
    }

    final private CalendarContext context;

    @Override
    public void onAction(final ActionEvent e) {
        // The settings cache is cleared first, so the reload runs only after the cache is empty.
        context.getSettings().resetCache();
        context.getLoader().reload();
    }
}
