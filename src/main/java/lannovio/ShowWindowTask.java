/*
 * Makes a window's panel visible and brings it to front, doing nothing when the window has no
 * panel.
 */
package lannovio;

class ShowWindowTask implements Runnable
{
    final SingleInstrumentWindow window;

    ShowWindowTask(SingleInstrumentWindow win)
    {
        window = win;
    }

    @Override public void run()
    {
        BookPanel panel = window.getPanel();
        if (panel == null)
            return;

        panel.getWindow().setVisible(true);
        panel.getWindow().toFront();
    }
}
