package talrenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window listener of the execution frame (whose own close does nothing): closing the frame
 * destroys it through its factory, and once it is closed the factory releases it.
 */
class ExecFrameCloseListener extends WindowAdapter {

    private final ExecWindowFactory factory;

    ExecFrameCloseListener(ExecWindowFactory factory) {
        this.factory = factory;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        factory.destroy();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        if (e.getWindow() == ExecWindowFactory.frameOf(factory)) {
            ExecWindowFactory.notifyWindowClosed(factory);
        }
    }
}
