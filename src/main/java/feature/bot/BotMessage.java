package feature.bot;

/**
 * One message of the bot to the user: its text, more details, its kind, and what it came from
 * (the state or command that sent it, and the error that caused it, if any).
 */
public class BotMessage {
    /**
     * How a message is shown.
     */
    public enum Kind {
        /** An answer of the bot. */
        TEXT,
        /** Progress of the request, shown while it runs. */
        STATUS,
        /** A notice beside the answer. */
        NOTICE,
        /** A request that failed. */
        ERROR,
        /** A request that is not allowed. */
        DENIED
    }

    private final Kind kind;
    private final String text;
    private final String details;
    private final Object initiator;
    private final Throwable error;

    public BotMessage(Kind kind, String text, String details, Object initiator, Throwable error) {
        this.kind = kind;
        this.text = text;
        this.details = details;
        this.initiator = initiator;
        this.error = error;
    }

    public static BotMessage of(String text) {
        return new BotMessage(Kind.TEXT, text, null, null, null);
    }

    public static BotMessage of(String text, Object initiator) {
        return new BotMessage(Kind.TEXT, text, null, initiator, null);
    }

    /** An error as a message, sent by the given state or command. */
    public static BotMessage of(Exception error, Object initiator) {
        return forError(error, initiator);
    }

    public static BotMessage text(String text) {
        return of(text);
    }

    public static BotMessage forText(String text, Object initiator) {
        return of(text, initiator);
    }

    public static BotMessage withSource(String text, Object initiator) {
        return of(text, initiator);
    }

    /** A prompt of the given state. */
    public static BotMessage forState(String text, Object state) {
        return of(text, state);
    }

    public static BotMessage status(String text) {
        return new BotMessage(Kind.STATUS, text, null, null, null);
    }

    public static BotMessage notice(String text) {
        return new BotMessage(Kind.NOTICE, text, null, null, null);
    }

    public static BotMessage withDetails(String text, String details) {
        return new BotMessage(Kind.TEXT, text, details, null, null);
    }

    public static BotMessage create(String text, String details) {
        return withDetails(text, details);
    }

    public static BotMessage createDenied(String text, String details) {
        return new BotMessage(Kind.DENIED, text, details, null, null);
    }

    public static BotMessage createError(String title, String details) {
        return new BotMessage(Kind.ERROR, title, details, null, null);
    }

    public static BotMessage forError(Throwable error, Object initiator) {
        return new BotMessage(Kind.ERROR, String.valueOf(error.getMessage()), null, initiator, error);
    }

    public Kind getKind() {
        return this.kind;
    }

    public String getText() {
        return this.text;
    }

    public String getDetails() {
        return this.details;
    }

    public Object getInitiator() {
        return this.initiator;
    }

    public Throwable getError() {
        return this.error;
    }

    public boolean isError() {
        return this.kind == Kind.ERROR || this.kind == Kind.DENIED;
    }

    @Override
    public String toString() {
        return this.details == null ? this.text : this.text + " (" + this.details + ")";
    }
}
