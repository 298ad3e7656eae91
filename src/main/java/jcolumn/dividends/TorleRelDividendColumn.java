package jcolumn.dividends;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.AbstractDividendColumn;
import jcolumn.ColumnDefaults;
import jcolumn.Layout;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.BranchFlags;

import torlerel.NextDividend;

/**
 * A column showing the next dividend of the row's contract, read from the application's dividend
 * registry. valueType tells which part of the dividend the column shows (1 amount, 2 date).
 */
public class TorleRelDividendColumn extends SnapshotSortableTickerColumn {

    /** Switch shared by the dividend columns; it turns the alternate display on and off. */
    private static boolean flag;

    private int valueType = 1;

    public TorleRelDividendColumn(int id, int fieldCode) {
        super(id, fieldCode, ColumnDefaults.DEFAULT);
    }

    public static boolean isFlagSet() {
        return flag;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    /** True when the instrument's dividends are known and it has one. */
    public static boolean hasDividend(Instrument2 instrument) {
        return instrument != null && instrument.getDividends() != null && instrument.getDividends().isAvailable();
    }

    /** The dividend of the contract, or null when the registry has none. */
    public static NextDividend getDividendData(Object contract) {
        ClientApp app = ClientApp.instance();
        if (contract == null || app == null) {
            return null;
        }
        return app.getServices().getDividendRegistry().find(contract);
    }

    public static boolean supportsContract(Object contract) {
        return getDividendData(contract) != null;
    }

    public void setValueType(int type) {
        this.valueType = type;
    }

    public int getValueType() {
        return valueType;
    }

    /** The layout the column is shown in. */
    public Layout getOwner() {
        return getLayout();
    }

    public static ClientApp getApp() {
        return app();
    }

    public static NextDividend getDividendData(Position position) {
        return getDividendData(position, false);
    }

    /** The dividend of the row's contract; with refresh the registry is asked again. */
    public static NextDividend getDividendData(Position position, boolean refresh) {
        if (!isDataRow(position)) {
            return null;
        }
        if (refresh && app() != null) {
            app().getServices().getDividendRegistry().refresh(position.getContract());
        }
        return getDividendData(position.getContract());
    }

    public String getTitle() {
        return getHeaderText();
    }

    public String getHeaderText(BranchFlags flags) {
        return getTitle();
    }

    public void customizeRenderer(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        renderCell(flags, row, component, selected, focused);
    }

    @Override
    public String getToolTip(BranchFlags flags, Object row, MouseEvent event) {
        return row instanceof Position ? AbstractDividendColumn.getBaseToolTip((Position) row, event) : null;
    }
}
