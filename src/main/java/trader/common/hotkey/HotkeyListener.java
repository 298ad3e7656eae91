package trader.common.hotkey;

import java.awt.event.KeyListener;

/**
 * Takes the keys typed in a table, so that its hotkeys act on the table.
 */
public interface HotkeyListener extends KeyListener {
}
