package feature.calendars.unified;

/**
 * How the event panels of a group are laid out: DEFAULT follows the layout mode of the calendar
 * views (the first panel on its own, the others stacked with it).
 */
public enum EventLayout {
    DEFAULT
}
