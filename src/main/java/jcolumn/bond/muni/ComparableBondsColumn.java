package jcolumn.bond.muni;

import elrelin.ColumnIdEnum;
import elrelin.ColumnSet;

import trader.order.confirm.muni.BaseBondsPanel;

/**
 * A column of the comparable bonds table: the bond field it shows. The fields of a bond's terms
 * may show one value common to all selected bonds (COMMON_ALLOWED); the columns that differ from
 * bond to bond (name, cusip, quotes, the RFQ action) may not. ALL_COLUMNS holds both.
 */
public class ComparableBondsColumn {

    /** Fields of the bond's terms, which several bonds may share. */
    private static final ColumnIdEnum[] TERMS_COLUMNS = {
        ColumnIdEnum.ISSUER,
        ColumnIdEnum.STATE_CODE,
        ColumnIdEnum.COUPON,
        ColumnIdEnum.MATURITY,
        ColumnIdEnum.RATING,
        ColumnIdEnum.DEBT_CLASS,
        ColumnIdEnum.BOND_TYPE,
        ColumnIdEnum.CURRENCY,
    };

    /** Columns that name or quote one bond. */
    private static final ColumnIdEnum[] BOND_COLUMNS = {
        ColumnIdEnum.CONTRACT_NAME_BOND_CONSOLIDATED,
        ColumnIdEnum.CUSIP,
        ColumnIdEnum.BID_CONSOLIDATED,
        ColumnIdEnum.ASK_CONSOLIDATED,
        ColumnIdEnum.LAST_CONSOLIDATED,
        ColumnIdEnum.YTW,
        ColumnIdEnum.RFQ_SUBMIT,
    };

    public static final ColumnSet ALL_COLUMNS = columnsFor(BaseBondsPanel.ColIdType.ALL);

    private final ColumnIdEnum columnId;

    public ComparableBondsColumn(ColumnIdEnum columnId) {
        this.columnId = columnId;
    }

    public ColumnIdEnum getColumnId() {
        return columnId;
    }

    /** The columns of the given kind: the terms columns alone for COMMON_ALLOWED, else all. */
    public static ColumnSet columnsFor(BaseBondsPanel.ColIdType type) {
        ColumnSet columns = new ColumnSet();
        for (ColumnIdEnum id : TERMS_COLUMNS) {
            columns.add(id);
        }
        if (type != BaseBondsPanel.ColIdType.COMMON_ALLOWED) {
            for (ColumnIdEnum id : BOND_COLUMNS) {
                columns.add(id);
            }
        }
        return columns;
    }
}
