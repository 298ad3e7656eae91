package feature.calendars.unified.ui.meta;

/**
 * A row of a calendar table that draws its own status icon, so the meta columns leave its
 * renderer as it is.
 */
public interface IconStatusCell {
}
