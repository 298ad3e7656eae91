package feature.bot.statemachine;

/**
 * The user's answer to a question of the language server; it goes back to the server as it is.
 */
public class ReplyInput extends UserInput {
    private final String reply;

    public ReplyInput(String reply) {
        this.reply = reply;
    }

    public String getReply() {
        return reply;
    }

    @Override
    public boolean isReply() {
        return true;
    }

    @Override
    public String toString() {
        return "ReplyInput: [" + reply + "]";
    }
}
