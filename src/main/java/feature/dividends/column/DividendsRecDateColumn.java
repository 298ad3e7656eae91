/*
 * Binds the base date column to the record date. The only edit rule is
 * DividendUpdater.validateDate against the ex-date, which reports RECORD_DATE_INVALID and is also
 * given null when the date is cleared.
 */
package feature.dividends.column;

import feature.dividends.DividendUpdater;
import feature.dividends.Dividend;

import java.text.ParseException;

import jclient.ClientApp;

import jutils.Log;

import optionmodel.Expiry;

import trader.common.TraderException;
import trader.common.tag.TagType;

public class DividendsRecDateColumn extends DividendsBaseDateColumn {
    @Override
    public String getHeaderText() {
        return TagType.RECORD_DATE_HEADER.getText();
    }

    @Override
    protected Expiry getExpiry( Dividend dividend) {
        return dividend.getRecordDate();
    }
    
    @Override
    protected void setExpiry( Dividend dividend, Expiry expiry) {
        dividend.setRecordDate( expiry);
    }

    @Override
    protected void applyExpiry(Dividend dividend, Expiry expiry) throws TraderException {
        DividendUpdater.validateDate( null, dividend.getExDate(), expiry, TagType.RECORD_DATE_INVALID, true, ClientApp.getMainFrame());
    }

    @Override
    public void setValueFromText( Dividend dividend, String text) throws ParseException {
        // Empty text keeps the current record date; clearing happens only through setValueAt.
        if (Log.isNotEmpty( text)) {
            dividend.setRecordDate( new Expiry( text));
        }
    }
}
