package jcolumn;

import javax.swing.ImageIcon;

import jclient.ClientApp;
import jclient.OptionQuote;
import jclient.Position;

/**
 * A column of the stock lending figures of a contract, shown with an icon in its header.
 */
public class AuctionLendColumn extends TickerColumn {

    public AuctionLendColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /** The application whose lending settings the column reads. */
    public ClientApp getApplication() {
        return app();
    }

    /** The quote the lending figures of a row are read from: the quote of the row's contract. */
    public static OptionQuote getLendingQuote(Position row) {
        return getQuote(row);
    }

    /** The header icon; none by default. */
    public ImageIcon getIcon() {
        return null;
    }
}
