package feature.blotter.confirm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Saves the width of the incoming ticket dialog when it closes, so the next one opens at least as
 * wide.
 */
class FrameWindowListener extends WindowAdapter
{
    final ConfirmTicketFrame frame;

    FrameWindowListener(ConfirmTicketFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
        frame.setSavedWidth(frame.getWidth());
    }
}
