package feature.calendars.unified;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderScope;

/**
 * The hotkeys of a unified calendar panel: they run under the calendar's order scope, with the
 * application's hotkey manager.
 */
final class CalendarHotkeyHandler extends HotkeyHandler {

    CalendarHotkeyHandler(final CommandContext registry, final OrderScope scope) {
        super(scope);
    }
}
