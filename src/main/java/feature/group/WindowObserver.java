package feature.group;

import java.awt.Window;

/**
 * An observer that stands for a window of its own, which targeted changes are matched against.
 */
public interface WindowObserver extends GroupObserver {

    public Window window ();

}
