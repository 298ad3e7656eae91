package feature.oats.enums;

/**
 * How the order reached the firm.
 */
public class ReceivedMethod extends OatsEnum {

    public static final ReceivedMethod DEFAULT = new ReceivedMethod("", "Default");
    public static final ReceivedMethod ONLINE = new ReceivedMethod("E", "Online");
    public static final ReceivedMethod BY_FIX = new ReceivedMethod("F", "FIX");

    public static final ReceivedMethod[] VALUES = { ONLINE, BY_FIX };

    private ReceivedMethod(String oatsCode, String description) {
        super(oatsCode, description);
    }
}
