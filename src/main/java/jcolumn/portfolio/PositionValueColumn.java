package jcolumn.portfolio;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JLabel;

import feature.evrule.RuleResult;

import jclient.GroupRow;
import jclient.Instrument;
import jclient.PortfolioRow;
import jclient.Position;
import jclient.Row;
import jclient.RowBase;
import jclient.ValueColumn;

import jcolumn.ColumnDefaults;
import jcolumn.PositionColumn;
import jcolumn.SectionPositionColumn;
import jcolumn.greeks.GreekTickerColumn;

import jtable.basic.RowCollection;
import jtable.basic.RowList;

import talrenex.PositionValues;

/**
 * The market value of a position. The statics are shared by the columns that show a share of the
 * portfolio's value: group values, the rule results that exclude positions, and row styles.
 */
public class PositionValueColumn extends SectionPositionColumn implements ValueColumn {

    /** Results of the evaluation rules, by instrument, as the rule engine reports them. */
    private static final Map<Instrument, RuleResult> RULE_RESULTS = new ConcurrentHashMap<Instrument, RuleResult>();

    /** The column whose values group values sum. */
    private static final PositionValueColumn VALUE = new PositionValueColumn();

    public PositionValueColumn() {
        this(76);
        setHeaderText(ji18n.Language.get("Market_Value"));
    }

    protected PositionValueColumn(int id) {
        super(id, 1203, ColumnDefaults.QUANTITY);
        setAlignment(JLabel.RIGHT);
    }

    /** Records the rule result of an instrument; null clears it. */
    public static void setRuleResult(Instrument instrument, RuleResult result) {
        if (result == null) {
            RULE_RESULTS.remove(instrument);
        } else {
            RULE_RESULTS.put(instrument, result);
        }
    }

    /** The rules defined for instruments; their results arrive through setRuleResult. */
    private static final RuleEngine RULE_ENGINE = new RuleEngine();

    public static RuleEngine getRuleEngine() {
        return RULE_ENGINE;
    }

    /**
     * The evaluation rules defined for instruments, each for the rows of one key (an account;
     * null for every row). A row whose rule is defined but whose value is not in yet is pending.
     */
    public static final class RuleEngine {
        private final Map<Instrument, Set<Object>> rules = new ConcurrentHashMap<Instrument, Set<Object>>();

        /** Defines the rule of an instrument for the rows of the key, or drops it. */
        public void setRule(Instrument instrument, Object key, boolean defined) {
            Set<Object> keys = rules.computeIfAbsent(instrument, i -> Collections.synchronizedSet(new HashSet<Object>()));
            if (defined) {
                keys.add(key);
            } else {
                keys.remove(key);
            }
        }

        /** True when a rule is defined for the instrument, for the rows of the key or for all rows. */
        public boolean hasRule(Instrument instrument, Object key) {
            Set<Object> keys = instrument == null ? null : rules.get(instrument);
            return keys != null && (keys.contains(key) || keys.contains(null));
        }
    }

    /** The rule result of the row's instrument, or null when no rule applies to it. */
    public static RuleResult getRuleResult(PortfolioRow row) {
        return row == null || row.getInstrument() == null ? null : RULE_RESULTS.get(row.getInstrument());
    }

    /** A row excluded by its rule, or a closed row, has no share of the portfolio. */
    public static boolean isExcluded(PortfolioRow row) {
        RuleResult rule = getRuleResult(row);
        return (rule != null && rule.isExcluded()) || row.isClosed();
    }

    /** The value of a group: the sum of the values of its rows that are not excluded. */
    public static double computeGroupValue(PctPositionValueColumn column, GroupRow group, RowList<PortfolioRow> rows, boolean checkNaW) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            PortfolioRow row = rows.get(i);
            if (isExcluded(row)) {
                continue;
            }
            double value = row.getValue(VALUE, true);
            if (Double.isNaN(value) || value == Double.MAX_VALUE) {
                if (checkNaW) {
                    return Double.MAX_VALUE;
                }
                continue;
            }
            total += value;
        }
        return total;
    }

    /** Sums the greek values of the rows. */
    public static double sumPositionValue(GreekTickerColumn column, Row row, RowCollection<Position> rows, boolean flip) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            double value = column.getGreekValue(rows.get(i));
            if (!Double.isNaN(value) && value != Double.MAX_VALUE) {
                total += flip ? value : -value;
            }
        }
        return total;
    }

    /** Group rows are drawn in bold. */
    public static void applyRowStyle(GroupRow row, Component component) {
        applyRowStyle((Object) row, component);
    }

    public static void applyRowStyle(Object row, Component component) {
        if (row instanceof GroupRow && component != null && component.getFont() != null) {
            component.setFont(component.getFont().deriveFont(Font.BOLD));
        }
    }

    /** Adds the row's market value to a tooltip. */
    public static String addPositionValue(String tooltip, PositionColumn column, RowBase row, MouseEvent event) {
        if (!(row instanceof PositionValues)) {
            return tooltip;
        }
        double value = ((PositionValues) row).getMarketValue();
        if (Double.isNaN(value) || value == Double.MAX_VALUE) {
            return tooltip;
        }
        String line = column.formatValue(value);
        return tooltip == null || tooltip.isEmpty() ? line : tooltip + " (" + line + ")";
    }

    /** A position's market value; a currency's cash row is worth its cash balance in the IB portfolio. */
    @Override
    protected double positionValue(Position position, boolean byMonth) {
        if (position instanceof portfolio.asset.CashAssetRow) {
            jalrotor.PortfolioCashPosition cash = jalrotor.PortfolioType.IB.currencyPositionMap().get(((portfolio.asset.CashAssetRow) position).getCurrency());
            return cash == null ? Double.NaN : cash.getCashBalance();
        }
        return valueOf(position, PositionValues::getMarketValue);
    }

    @Override
    public Object getValue(Position position) {
        double value = positionValue(position, false);
        return Double.isNaN(value) || value == Double.MAX_VALUE ? null : formatValue(value);
    }
}
