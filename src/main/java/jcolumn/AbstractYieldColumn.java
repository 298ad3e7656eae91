package jcolumn;

import java.text.DecimalFormat;
import java.util.function.Function;

import javax.swing.JLabel;

import jclient.Position;
import jclient.record.YieldData;

import jcolumn.sort.SnapshotSortableTickerColumn;

/**
 * A column showing one side's yield of a bond quote, as a percentage. The yields of a row come
 * from a provider set once by the application; rows it knows nothing about show no yield. In
 * compact mode the yield is shown without the percent sign.
 */
public abstract class AbstractYieldColumn extends SnapshotSortableTickerColumn {

    /** The label appended to a price that is quoted as a yield. */
    public static final String YIELD_LABEL = "Yield";

    private static volatile Function<Object, YieldData> provider;

    private boolean compact;

    protected AbstractYieldColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
        setAlignment(JLabel.RIGHT);
    }

    /** Sets where the yields of a row come from; null removes the provider. */
    public static void setYieldProvider(Function<Object, YieldData> yieldProvider) {
        provider = yieldProvider;
    }

    /** @return the yields of the row, or null when none are known */
    public static YieldData yieldsOf(Object row) {
        Function<Object, YieldData> p = provider;
        if (row == null || p == null) {
            return null;
        }
        return p.apply(row);
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** @return this column's side of the yields, or NaN when unset */
    protected abstract double yieldOf(YieldData data);

    /** @return whether this column's side carries a note */
    protected abstract boolean hasNote(YieldData data);

    @Override
    public double getNumericValue(Position position) {
        YieldData data = yieldsOf(position);
        return data == null ? Double.NaN : yieldOf(data);
    }

    @Override
    public Object getValue(Position position) {
        YieldData data = yieldsOf(position);
        if (data == null) {
            return null;
        }
        return format(yieldOf(data), hasNote(data), compact);
    }

    /**
     * Formats a yield: three decimals and a percent sign (none when compact), with a trailing
     * asterisk when the yield carries a note. Unset yields give null.
     */
    public static String format(double yield, boolean note, boolean compact) {
        if (Double.isNaN(yield) || Double.isInfinite(yield) || yield == Double.MAX_VALUE) {
            return null;
        }
        String text = new DecimalFormat("0.000").format(yield);
        if (!compact) {
            text += "%";
        }
        return note ? text + "*" : text;
    }

    /** Copies what the source renderer shows into the target renderer. */
    public static void syncRenderer(PriceTextRenderer target, PriceTextRenderer source) {
        if (target == null || source == null || target == source) {
            return;
        }
        target.setText(source.getText());
        target.setIcon(source.getIcon());
        target.setForeground(source.getForeground());
        target.setBackground(source.getBackground());
        target.setFont(source.getFont());
        target.setHorizontalAlignment(source.getHorizontalAlignment());
        target.setToolTipText(source.getToolTipText());
    }
}
