package jalrotor.mmbalance;

import jtable.row.JtsTableLayout;

public class MMBalanceLayout extends JtsTableLayout {
    public static final String LAYOUT_NAME = "MM_BALANCE_LAYOUT";
    /**
     * Built once at class load from the factory defaults. Every populateColumns call reads this
     * same instance.
     */
    private static final MMBalanceLayout defaultColumns = MMBalanceFactory.createLayout();

    @Override
    public String layoutName() {
        return LAYOUT_NAME;
    }

    @Override
    public String packageName() {
        return "jalrotor.mmbalance";
    }

    /**
     * With a zero hint, only the first default column is added, at its own columnIndex. Otherwise
     * a column whose position is free goes in at the running index.
     */
    public void populateColumns() {

        int index = 0;
        int unblockKey = MMBalanceColumn.computeHint();
        for (Object o : defaultColumns) {
            if ((unblockKey != 0) && (!(o instanceof MMBalanceColumn))) continue;
            MMBalanceColumn col = (MMBalanceColumn) o;
            int position = col.columnIndex();
            if (unblockKey == 0) {
                add(position, col);
                index++;
                break;
            }
            // A column whose own position is taken only advances the running index.
            if (columnAt(position) != null) {
                index++;
            } else {
                add(index, col);
            }
        }
    }
}
