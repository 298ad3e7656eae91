package pelbetec;

import java.awt.KeyboardFocusManager;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The key codes that the application keeps for its own hotkeys, and the dispatcher that hands key
 * events to the hotkeys.
 */
public final class HotkeyRegistry {

    private static final Set<Integer> RESERVED = new CopyOnWriteArraySet<Integer>();

    private static HotkeyKeyDispatcher s_dispatcher;

    private HotkeyRegistry() {
    }

    public static void reserve(int keyCode) {
        RESERVED.add(keyCode);
    }

    public static boolean isReserved(int keyCode) {
        return RESERVED.contains(keyCode);
    }

    /**
     * Makes the key events of every window go through the hotkeys: called once, when the
     * application starts.
     */
    public static synchronized void installKeyDispatcher() {
        if (s_dispatcher == null) {
            s_dispatcher = new HotkeyKeyDispatcher();
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(s_dispatcher);
        }
    }
}
