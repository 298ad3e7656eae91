package feature.bot.statemachine.commands;

/**
 * Warnings that a command attaches to its answer when it ran, but not quite as asked.
 */
public class BotCommandExecutionWarning {

    /**
     * What the warning is about.
     */
    public enum Type {
        /** The scan's location was matched only approximately. */
        SCAN_LOCATION_IMPRECISE,
        /** The scan's type was matched only approximately. */
        SCAN_TYPE_IMPRECISE,
        /** A filter of the scan was matched only approximately. */
        SCAN_FILTER_IMPRECISE,
        /** Any other warning of the scanner. */
        SCAN_GENERAL_WARNING,
        /** The request is not supported. */
        UNSUPPORTED
    }
}
