package trader.common.tag;

/**
 * Messages of the import of orders.
 */
public final class Import {

    public static final Tag MAY_INCORRECTLY_SEND = new Tag("May_Incorrectly_Send");

    private Import() {
    }
}
