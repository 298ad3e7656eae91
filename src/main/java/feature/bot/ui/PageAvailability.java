package feature.bot.ui;

/**
 * Tells whether every page of a carousel of the bot can still be chosen.
 */
public interface PageAvailability {
    boolean isAllTilesEnabled();
}
