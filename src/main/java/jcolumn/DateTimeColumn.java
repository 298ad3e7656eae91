package jcolumn;

import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.ClientApp;
import jclient.Position;

import jutils.Log;

/**
 * A date and time of the row's order, edited with a date-time editor that DateTimeEditorSetup
 * builds once the column is configured.
 */
public class DateTimeColumn extends OrderColumn {

    private static final String FORMAT = "yyyyMMdd HH:mm:ss";

    public DateTimeColumn(int id, CompanyTickerModel category) {
        super(id, category);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, id);
        setEditable(true);
        Log.runLater(new DateTimeEditorSetup(this));
    }

    /** The text of a date value in the column's format; other values as they are. */
    @Override
    public String toText(Object value) {
        return value instanceof Date ? new SimpleDateFormat(FORMAT).format((Date) value) : super.toText(value);
    }
}
