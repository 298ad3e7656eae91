/*
 * Binds the base date column to the payment date and checks it against the ex-date. validateDate
 * runs first, then a non-null payment date more than six months after the ex-date is refused with
 * a message naming both dates.
 */
package feature.dividends.column;

import feature.dividends.DividendUpdater;
import feature.dividends.Dividend;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import jclient.ClientApp;

import jutils.CalendarWrapper;
import jutils.Log;

import optionmodel.Expiry;

import trader.common.TraderException;
import trader.common.tag.TagType;

public class DividendsPaymentDateColumn extends DividendsBaseDateColumn {
    @Override
    public String getHeaderText() {
        return TagType.PAYMENT_DATE_HEADER.getText();
    }

    @Override
    protected Expiry getExpiry( Dividend dividend) {
        return dividend.getPaymentDate();
    }
    
    @Override
    protected void setExpiry( Dividend dividend, Expiry expiry) {
        dividend.setPaymentDate( expiry);
    }

    @Override
    protected void applyExpiry(Dividend dividend, Expiry expiry) throws TraderException {
        // Called even for a null date, so clearing is checked here before the early return below.
        DividendUpdater.validateDate( null, dividend.getExDate(), expiry, TagType.PAYMENT_DATE_INVALID, true, ClientApp.getMainFrame());
        if (expiry == null) {
            return;
        }

        // Example: an ex-date of 15 Jan gives a limit of 15 Jul. Calendar.add clamps the day, so
        // 31 Aug gives end of February. A payment date on the limit day itself passes.
        if (expiry.isAfter( plusSixMonths( dividend.getExDate() ))) {
        	throw new TraderException(TagType.PAYMENT_DATE_TOO_LATE.format( new String[] {
                    expiry.format( CalendarWrapper.DATE_FORMAT), 
        			dividend.getExDate().format( CalendarWrapper.DATE_FORMAT) }), 
        			ClientApp.getMainFrame());
        }
    }

    /**
     * Copies the instant into a new GregorianCalendar in the default time zone, so adding six
     * months never changes the Expiry's own calendar.
     */
    public static Calendar plusSixMonths( Expiry expiry) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime( expiry.toCalendar().getTime());
        cal.add( Calendar.MONTH, 6);
        return cal;
    }

    @Override
    public void setValueFromText( Dividend dividend, String text) throws ParseException {
        // Empty text leaves the payment date as it was; only setValueAt clears it.
        if (Log.isNotEmpty( text)) {
            dividend.setPaymentDate( new Expiry( text));
        }
    }
}
