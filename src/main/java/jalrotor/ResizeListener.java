/*
 * Component listener that, on each resize, passes the panel's new width to its content panel, but
 * only once the panel is initialized and showing on screen.
 */
package jalrotor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
{
    ResizeListener(final ContentListPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void componentResized(final ComponentEvent event)
    {
        if (ContentListPanel.isInitialized(this.panel) && this.panel.isShowing())
        {
            this.panel.getContentPanel().adjustWidth(this.panel.getWidth());
        }
    }

    final ContentListPanel panel;
}
