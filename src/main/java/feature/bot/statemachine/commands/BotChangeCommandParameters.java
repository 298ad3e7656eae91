package feature.bot.statemachine.commands;

/**
 * The parameters of a change request, keyed by how each one changes the current command.
 */
public class BotChangeCommandParameters {

    /**
     * How a parsed value changes a setting: it replaces it, is added to it, or is taken from it.
     */
    public enum ChangeType {
        TO,
        ADD,
        DELETE;

        /**
         * @return the change type named by a key of the language server's answer, whatever its
         * case, or null for any other key.
         */
        public static ChangeType parseValue(String key) {
            for (ChangeType type : values()) {
                if (type.name().equalsIgnoreCase(key)) {
                    return type;
                }
            }
            return null;
        }
    }
}
