package feature.bot.statemachine.commands;

/**
 * The flags that the bot's commands share: those of BotCommand, null on the normal paths.
 */
final class Flags {

    private Flags() {
    }

    static int[] current() {
        return BotCommand.getFlags2();
    }
}
