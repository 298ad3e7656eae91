package jclient.page;

import java.awt.event.ActionEvent;

import jtoolbar.ToolbarButton;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * The toolbar action of an event page. Pressing it acknowledges the events that made the button
 * blink and refreshes the page.
 */
final class EventPageButton extends TraderAction {
    final CompletedEventsBase page;
    private final TagDescription tag;
    private final IconSource icon;

    EventPageButton(CompletedEventsBase page, TagDescription tag, IconSource icon) {
        super(tag, icon);
        this.page = page;
        this.tag = tag;
        this.icon = icon;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        page.resetState();
        if (page instanceof EventPage) {
            ((EventPage) page).scheduleRefresh();
        }
    }

    /**
     * @param textShown true to show the tag's text beside the icon
     * @return a toolbar button running this action
     */
    public ToolbarButton createButton(boolean textShown) {
        ToolbarButton button = new ToolbarButton(this, icon.getIcon(), tag.getText());
        button.setTextShown(textShown);
        return button;
    }
}
