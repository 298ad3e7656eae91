package jalrotor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
{
    ResizeListener(final AccountPanel panel_1)
    {
        this.panel = panel_1;
    }

    @Override
    public void componentResized(final ComponentEvent event)
    {
        // Width is passed on only once the panel is initialized and showing; other resize events
        // are ignored.
        if (AccountPanel.isInitialized(this.panel) && this.panel.isShowing())
        {
            AccountPanel.getContentPanel(this.panel).adjustWidth(this.panel.getWidth());
        }
    }

    final AccountPanel panel;
}
