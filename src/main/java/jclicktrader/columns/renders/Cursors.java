package jclicktrader.columns.renders;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * The mouse cursors over the buy and sell cells of trading tables: an arrow in the side's colour,
 * with a bar for cells that open a ticket and a dot for the side columns. Where the toolkit
 * cannot make custom cursors (headless), the hand cursor stands in.
 */
public final class Cursors
{
	static final Color BUY_COLOR = new Color( 0x1E, 0x64, 0xC8);
	static final Color SELL_COLOR = new Color( 0xC8, 0x1E, 0x1E);

	static final int PLAIN = 0;
	static final int TICKET = 1;
	static final int SIDE = 2;

	public static final Cursor BUY = create( "Buy", BUY_COLOR, PLAIN);
	public static final Cursor SELL = create( "Sell", SELL_COLOR, PLAIN);
	public static final Cursor BUY_TICKET = create( "BuyTicket", BUY_COLOR, TICKET);
	public static final Cursor SELL_TICKET = create( "SellTicket", SELL_COLOR, TICKET);
	public static final Cursor BUY_SIDE = create( "BuySide", BUY_COLOR, SIDE);
	public static final Cursor SELL_SIDE = create( "SellSide", SELL_COLOR, SIDE);

	private Cursors() {}

	static Cursor create( String name, Color color, int mark)
	{
		try
		{
			BufferedImage image = new BufferedImage( 32, 32, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor( color);
			g.fillPolygon( new int[] { 0, 0, 11 }, new int[] { 0, 16, 11 }, 3);

			if (mark == TICKET)
			{
				g.fillRect( 12, 14, 10, 3);
			}
			else if (mark == SIDE)
			{
				g.fillOval( 12, 12, 6, 6);
			}

			g.dispose();

			return Toolkit.getDefaultToolkit().createCustomCursor( image, new Point( 0, 0), name);
		}
		catch (RuntimeException e)
		{
			return Cursor.getPredefinedCursor( Cursor.HAND_CURSOR);
		}
	}
}
