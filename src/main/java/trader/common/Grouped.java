package trader.common;

import belvalio.WindowGroup;

/**
 * A component that belongs to a group of linked windows.
 */
public interface Grouped {

    WindowGroup getWindowGroup();
}
