package feature.bot;

import org.json.JSONException;

/**
 * A request to the bot that failed, with the reason that picks the answer shown to the user.
 */
public class BotException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Why a request failed.
     */
    public enum Reason {
        /** The server refused the request because too many were sent. */
        RATE_LIMIT,
        /** The language server could not parse the input. */
        NLP,
        /** A request came while the previous one was still running. */
        ACTIVITY_IN_PROGRESS,
        /** An answer did not hold what the bot expected. */
        INVALID_RESPONSE,
        /** Any other failure. */
        INTERNAL
    }

    private final Reason reason;

    public BotException(Reason reason, String message) {
        super(message);
        this.reason = reason;
    }

    public BotException(Reason reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public Reason getReason() {
        return this.reason;
    }

    /** An error message that an answer holds. */
    public static BotException fromMessage(String message) {
        return new BotException(Reason.INVALID_RESPONSE, message);
    }

    public static BotException fromJsonException(JSONException e) {
        return new BotException(Reason.INVALID_RESPONSE, "invalid JSON: " + e.getMessage(), e);
    }

    /** A field of an answer that is missing or has a value that cannot be read. */
    public static BotException invalidField(String field) {
        return new BotException(Reason.INVALID_RESPONSE, "invalid field: " + field);
    }

    /** A value of an answer that should be a JSON object and is not. */
    public static BotException notAnObject(String key) {
        return new BotException(Reason.INVALID_RESPONSE, "not an object: " + key);
    }

    /** Any other exception, kept as the cause. */
    public static BotException of(Exception e) {
        if (e instanceof BotException) {
            return (BotException) e;
        }
        return new BotException(Reason.INTERNAL, String.valueOf(e.getMessage()), e);
    }
}
