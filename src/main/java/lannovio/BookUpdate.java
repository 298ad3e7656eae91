package lannovio;

import jccp.IndivBookDataSide;

/**
 * One row of a market depth update: the side and position of the row, what is done to it
 * (0 insert, 1 update, 2 delete bid, 3 delete ask), the exchange that quotes it and its text.
 */
public class BookUpdate
{
    private final int id;
    private final IndivBookDataSide action;
    private final int type;
    private final int position;
    private final int exchangeCode;
    private final String text;

    public BookUpdate(int id, IndivBookDataSide action, int type, int position, int exchangeCode, String text)
    {
        this.id = id;
        this.action = action;
        this.type = type;
        this.position = position;
        this.exchangeCode = exchangeCode;
        this.text = text;
    }

    public int getId()
    {
        return id;
    }

    /** The side of the book the row is on. */
    public IndivBookDataSide getAction()
    {
        return action;
    }

    public int getType()
    {
        return type;
    }

    /** The row's position in its side of the book, from the top. */
    public int getPosition()
    {
        return position;
    }

    public int getExchangeCode()
    {
        return exchangeCode;
    }

    public String getText()
    {
        return text;
    }
}
