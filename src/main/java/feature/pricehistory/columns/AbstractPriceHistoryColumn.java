package feature.pricehistory.columns;

import feature.pricehistory.PriceBar;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import cybezo.settings.TimeSalesField;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;

/**
 * A column of the price history table: the text of one field of each bar. reset() drops what the
 * column cached for the tape it showed.
 */
public abstract class AbstractPriceHistoryColumn implements IColumn<PriceBar, Object, Object, Object> {

    private final TimeSalesField field;

    protected AbstractPriceHistoryColumn(TimeSalesField field) {
        this.field = field;
    }

    public TimeSalesField getField() {
        return field;
    }

    @Override
    public String getHeaderText() {
        return Language.get(field.getKey());
    }

    /** The cell text of the bar. */
    protected abstract String getText(PriceBar bar);

    /** Forgets what the column kept of the previous tape. */
    public void reset() {
    }

    @Override
    public void prepareRenderer(BranchFlags<PriceBar> table, PriceBar row, Component c, boolean isSelected, boolean hasFocus) {
        if (c instanceof JLabel) {
            ((JLabel) c).setText(row == null ? "" : getText(row));
            ((JLabel) c).setHorizontalAlignment(field.isNumeric() ? SwingConstants.RIGHT : SwingConstants.LEFT);
        }
    }

    /** A column of a plain field of the bar. */
    public static class FieldColumn extends AbstractPriceHistoryColumn {

        public FieldColumn(TimeSalesField field) {
            super(field);
        }

        @Override
        protected String getText(PriceBar bar) {
            switch (getField()) {
                case SIZE:
                    return Long.toString(bar.size());
                case EXCHANGE:
                    return bar.exchange() == null ? "" : bar.exchange();
                case CONDITIONS:
                    return bar.conditions() == null ? "" : bar.conditions();
                default:
                    return "";
            }
        }
    }

    /**
     * The time of each bar. Its header tells which way the rows run: newest first when the tape
     * runs top to bottom.
     */
    public static class DateColumn extends AbstractPriceHistoryColumn {

        private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        private boolean topToBottom = true;
        private String header;

        public DateColumn() {
            super(TimeSalesField.TIME);
            updateHeader();
        }

        public void setTopToBottom(boolean topToBottom) {
            this.topToBottom = topToBottom;
            updateHeader();
        }

        public boolean isTopToBottom() {
            return topToBottom;
        }

        /** Makes the header text again from the direction. */
        public void updateHeader() {
            header = Language.get(getField().getKey()) + (topToBottom ? " \u2193" : " \u2191");
        }

        @Override
        public String getHeaderText() {
            return header;
        }

        @Override
        protected String getText(PriceBar bar) {
            synchronized (format) {
                return format.format(new Date(bar.time()));
            }
        }
    }
}
