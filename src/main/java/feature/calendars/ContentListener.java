package feature.calendars;

/**
 * Keeps a calendar view in step with the predefined layout it is bound to: when the layout's
 * calendars change, the view is shown again with its content.
 */
class ContentListener
{
    final CalendarFactory factory;
    final CalendarView view;

    ContentListener(CalendarFactory factory, CalendarView view)
    {
        this.factory = factory;
        this.view = view;
    }

    /** Shows the view's content again, when the view is the active one of its window. */
    void contentChanged()
    {
        if (view.getState().isActive())
        {
            view.getTab().refresh();
        }
    }
}
