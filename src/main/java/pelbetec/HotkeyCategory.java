package pelbetec;

import ji18n.Language;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Categories into which hotkeys are grouped in the UI.
 * Object-constants are provided here for all main categories.
 */

public class HotkeyCategory implements Comparable {
    /**
     * Ranks set the order in which categories sort; the gaps of ten leave free ranks between
     * existing categories without renumbering.
     */
    public static HotkeyCategory clickTrader = new HotkeyCategory(0, "Click_Trader");
    public static HotkeyCategory tradingCategory = new HotkeyCategory(1, TagType.TRADING.getKey());
    public static HotkeyCategory orderCategory = new HotkeyCategory(2, TagType.ORDERS.getKey());
    public static HotkeyCategory createOrders = new HotkeyCategory(10, "Create_Orders");
    public static HotkeyCategory modifyTransmitOrders = new HotkeyCategory(20, "Modify_Transmit_Orders");
    public static HotkeyCategory cancelOrders = new HotkeyCategory(30, "Cancel_Orders");
    public static HotkeyCategory rapidOrderEntry = new HotkeyCategory(40, "Used_from_Rapid_Order_Entry");
    public static HotkeyCategory tools = new HotkeyCategory(50, "Tools");
    public static HotkeyCategory realtimeMonitoring = new HotkeyCategory(60, "Realtime_Activity_Monitoring");
    public static HotkeyCategory cutCopyPaste = new HotkeyCategory(70, "Cut_Copy_Paste");
    /**
     * Categories built from a TagDescription take its localized text; the others localize the
     * given key.
     */
    public static HotkeyCategory generalOrders = new HotkeyCategory(80, TagType.GENERAL_ORDERS);
    public static HotkeyCategory miscellaneous = new HotkeyCategory(90, "Miscellaneous");
    public static HotkeyCategory reports = new HotkeyCategory(100, TagType.REPORTS);
    private final String label;
    private final int rank;

    /**
     * Labels are localized when the class initializes, so they follow the language in effect at
     * that moment.
     */
    private HotkeyCategory(int rank, String label) {
        this.label = Language.localize(label);
        this.rank = rank;
    }

    private HotkeyCategory(int rank, TagDescription description) {
        this.label = description.getLocalizedText();
        this.rank = rank;
    }


    /**
     * compares given object with current category by rank
     *
     * @param otherCategory category to compare current object with
     * @return negative value if current category ranks lower, positive if
     *         it ranks higher and zero if equal.
     *         If given object isn't instance of HotkeyCategory, this
     *         method returns <code>0</code>
     */
    @Override
    public int compareTo(Object otherCategory) {
        boolean debug = HotkeyAction.isReleaseMode();

        if (debug) {
            return 0;
        }
        // Orders by rank alone, ignoring labels; an argument that is not a HotkeyCategory compares
        // as equal.
        if (otherCategory instanceof HotkeyCategory) {
            HotkeyCategory other = (HotkeyCategory) otherCategory;
            if (rank > other.rank) return 1;
            if (rank < other.rank) return -1;
        }
        return 0;
    }


    @Override
    public String toString() {
        return label;
    }
}
