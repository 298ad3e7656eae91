package pelbetec;

import java.util.List;

/**
 * A panel that lists hotkeys (the hotkeys page's editor): the search recorder records each of
 * them by the name of its action.
 */
public interface HotkeyPanel {

    /** The names of the actions of the hotkeys that the panel lists, in its order. */
    List<String> getHotkeyNames();
}
