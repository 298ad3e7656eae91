package feature.calendars;

import trader.workspace.predefined.PredefinedLayout;

/**
 * Listens to a predefined layout for one calendar view, and hands the layout's changes on to the
 * view's content listener.
 */
class LayoutListener implements PredefinedLayout.Listener
{
    final CalendarFactory factory;
    final String layoutName;
    final ContentListener content;

    LayoutListener(CalendarFactory factory, String layoutName, ContentListener content)
    {
        this.factory = factory;
        this.layoutName = layoutName;
        this.content = content;
    }

    @Override
    public void layoutChanged(PredefinedLayout layout)
    {
        content.contentChanged();
    }
}
