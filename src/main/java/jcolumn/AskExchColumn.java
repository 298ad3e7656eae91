/*
 * Column showing the exchange of a position's ask, read from the option quote of that position.
 */
package jcolumn;

import jclient.OptionQuote;
import jclient.Position;
import jclient.ClientApp;
import jfix.FixData;
import jutils.Log;
import ji18n.Language;
import trader.common.tag.TagType;

/** The exchange of the ask
 */
class AskExchColumn extends AbstractExchColumn
{
    AskExchColumn()
    {
        super( 12, 1170, ColumnDefaults.EXCHANGE);
    }

    @Override
    public void populate( ClientApp clientApp, Layout layout, int field)
    {
        // The field argument is ignored; 12 is always passed on, the same id given to the
        // constructor.
        super.populate( clientApp, layout, 12);
        title = Language.getString( "Ask_Exch");
        tooltip = TagType.ASK_EXCHANGE.format( new String[] { Log.wrap(FixData.getDescription(), "<br>", 45)});
    }

    @Override
    protected int askExchangeValue( Position p)
    {
        OptionQuote quote = getQuote( p);
        // An invalid quote yields 0 instead of an exchange.
        return OptionQuote.isInvalid( quote)
             ? 0
             : quote.getEntry( p.getId()).getAskExchange();
    }
}
