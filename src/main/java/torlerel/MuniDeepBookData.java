package torlerel;

/**
 * The deep book histories of a municipal bond, one for each side.
 */
public class MuniDeepBookData {
    /** The side of the book. */
    public enum Type {
        NONE,
        BID,
        ASK
    }

    private final DeepBookHistory bid = new DeepBookHistory(Type.BID);
    private final DeepBookHistory ask = new DeepBookHistory(Type.ASK);

    /** @return the history of the side, or {@link DeepBookHistory#NONE} for NONE */
    public DeepBookHistory getHistory(Type type) {
        switch (type) {
            case BID:
                return bid;
            case ASK:
                return ask;
            default:
                return DeepBookHistory.NONE;
        }
    }
}
