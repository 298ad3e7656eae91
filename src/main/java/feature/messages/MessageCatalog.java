package feature.messages;

/**
 * Notices of the order tools.
 */
public final class MessageCatalog {
    /** The size of a request for quote is limited; shown once per contract. */
    public static final MessageType RFQ_SIZE = MessageKeys.notice("RFQ_SIZE");

    private MessageCatalog() {
    }
}
