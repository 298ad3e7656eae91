package feature.calendars.unified;

import feature.desktop.tiles.TileContent;
import feature.font.FontType;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.tab.Tabable;

/**
 * Content of a unified calendar tile: what the calendar is filtered to, the provider of its state
 * that its panels listen to, and the hotkeys of the tile.
 */
public class CalendarContext extends TileContent {

    private final UnifiedCalendarContent content;
    private final CalendarDataProvider dataProvider;
    private final HotkeyHandler hotkeyHandler;

    public CalendarContext(final UnifiedCalendarContent content, final CalendarDataProvider dataProvider,
            final HotkeyHandler hotkeyHandler) {
        this.content = content;
        this.dataProvider = dataProvider;
        this.hotkeyHandler = hotkeyHandler;
        content.setOwner(this);
    }

    /** What the calendar is filtered to. */
    public UnifiedCalendarContent getContent() {
        return content;
    }

    /** The calendar's settings, kept with what it is filtered to. */
    public UnifiedCalendarContent getSettings() {
        return content;
    }

    public CalendarDataProvider getDataProvider() {
        return dataProvider;
    }

    /** What loads the calendar's data: its data provider. */
    public CalendarDataProvider getLoader() {
        return dataProvider;
    }

    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    /** The tab that shows the calendar: its tile. */
    public Tabable getHost() {
        return getTile();
    }

    public FontType getFontType() {
        return FontType.UNIFIED_CALENDAR;
    }

    @Override
    public String getTitle() {
        return TagType.EVENT_CALENDARS.getDisplayName();
    }
}
