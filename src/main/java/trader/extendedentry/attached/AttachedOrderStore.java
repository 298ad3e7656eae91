package trader.extendedentry.attached;

/**
 * The user's settings of attached orders: the three keys that pick an attached order in the
 * entry panel, as character codes. A code of 0 is a key left blank.
 */
public class AttachedOrderStore {

    private static final AttachedOrderStore INSTANCE = new AttachedOrderStore();

    private int firstHotkey;
    private int secondHotkey;
    private int thirdHotkey;

    public static AttachedOrderStore getInstance() {
        return INSTANCE;
    }

    /** The settings of the user logged in, which hold the order presets. */
    public belvalio.Settings getUserSettings() {
        return jclient.ClientApp.getInstance().getUserSettings();
    }

    public synchronized int getFirstHotkey() {
        return firstHotkey;
    }

    public synchronized int getSecondHotkey() {
        return secondHotkey;
    }

    public synchronized int getThirdHotkey() {
        return thirdHotkey;
    }

    /** Keeps the three keys, in order; 0 for a key left blank. */
    public synchronized void setHotkeys(int first, int second, int third) {
        firstHotkey = first;
        secondHotkey = second;
        thirdHotkey = third;
    }
}
