package talrenex;

/**
 * The sizes that the four size buttons of an RFQ change the size by, and whether the RFQ message
 * shows; the RFQ action copies them from the MIBSX settings when it loads and back when it saves.
 */
public final class SizeOpDefaults {

    public static int first = 1;
    public static int second = 5;
    public static int third = 10;
    public static int fourth = 100;
    public static String rfqMessageMode;

    private SizeOpDefaults() {
    }
}
