/*
 * A property listener tied to one calendar tab: on a PAID_NEWS event it rereads the shared tab
 * settings and, if paid news is off, looks up the AWT window that holds this tab.
 */
package feature.calendars;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// closes the calendar window once paid news is no longer enabled
class PaidNewsWindowCloser implements PropertyChangeListener
{
    final CalendarTab calendar;

    PaidNewsWindowCloser(CalendarTab c)
    {
        calendar = c;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        boolean traceyes = CalendarFlags.isTracing();
        if ("PAID_NEWS" == e.getPropertyName()
                && ! CalendarTab.instance().getSettings().isPaidNewsEnabled())
        {
            Window w = CalendarTab.getWindowOf(this.calendar).getWindow();
            if (w != null)
            {
                // Disposing releases the window's native resources; a null window means nothing is
                // shown, so nothing is done.
                w.dispose();
            }
        }
    }
}
