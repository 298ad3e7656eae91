/*
 * Binds the base date column to the dividend's ex-date. applyExpiry refuses only clearing, so any
 * date that parses is accepted.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.text.ParseException;

import jclient.ClientApp;

import optionmodel.Expiry;

import trader.common.TraderException;
import trader.common.tag.TagType;

public class DividendsExDateColumn extends DividendsBaseDateColumn {
    @Override
    public String getHeaderText() {
        return TagType.EX_DATE_HEADER.getText();
    }

    @Override
    protected Expiry getExpiry( Dividend dividend) {
        return dividend.getExDate();
    }
    
    @Override
    protected void setExpiry( Dividend dividend, Expiry expiry) {
        dividend.setExDate( expiry);
    }

    @Override
    protected void applyExpiry(Dividend dividend, Expiry expiry) throws TraderException {
        // Clearing raises a TraderException; setValueAt shows it, fires a model change and keeps
        // the old date.
        if (expiry == null) {
            throw new TraderException(TagType.EX_DATE_MISSING, ClientApp.getMainFrame());
        }
    }
    
    @Override
    public void setValueFromText( Dividend dividend, String text) throws ParseException {
        // Unlike the record and payment date columns, this passes the text to Expiry without an
        // emptiness check.
        dividend.setExDate( new Expiry( text) );
    }
}
