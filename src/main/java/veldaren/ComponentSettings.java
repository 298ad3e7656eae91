package veldaren;

/**
 * A component that takes display settings, such as those of tick dots, from its column.
 */
public interface ComponentSettings {
}
