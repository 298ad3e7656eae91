package feature.bot;

import feature.secdeffarm.json.SecDefJsonException;

/**
 * A request to the bot's servers that failed, or that could not be sent.
 */
public class BotRequestException extends BotException {
    private static final long serialVersionUID = 1L;

    /** The text of a server error that refuses a request because too many were sent. */
    private static final String RATE_LIMIT_TEXT = "rate limit";

    public BotRequestException(Reason reason, String message, Throwable cause) {
        super(reason, message, cause);
    }

    /** Thrown while the previous input is still being answered. */
    public static BotRequestException activityInProgress() {
        return new BotRequestException(Reason.ACTIVITY_IN_PROGRESS, "a request is in progress", null);
    }

    /** An error that the server answered with: a rate limit, or one of the language server. */
    public static BotRequestException fromServerError(SecDefJsonException error) {
        String message = String.valueOf(error.getMessage());
        Reason reason = message.toLowerCase().contains(RATE_LIMIT_TEXT) ? Reason.RATE_LIMIT : Reason.NLP;
        return new BotRequestException(reason, message, error);
    }

    public static BotRequestException wrap(Throwable error) {
        if (error instanceof BotRequestException) {
            return (BotRequestException) error;
        }
        Reason reason = error instanceof BotException ? ((BotException) error).getReason() : Reason.INTERNAL;
        return new BotRequestException(reason, String.valueOf(error.getMessage()), error);
    }

    public static BotRequestException wrap(Exception error) {
        return wrap((Throwable) error);
    }
}
