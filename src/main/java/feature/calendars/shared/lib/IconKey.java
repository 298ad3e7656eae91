package feature.calendars.shared.lib;

/**
 * The key an icon of the calendars is cached under.
 */
public interface IconKey {
    String key();
}
