package cybezo.settings;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The colours a chart draws its bars in: rising bars (close above open), falling bars and bars
 * that close where they open; and its grid, axes and background, and the foreground and
 * background of the panel around it. Each starts from its default and can be changed by the user.
 */
public class ChartColorMgr
{
    private final AdjustableChartColor m_upColor = new AdjustableChartColor( ConstantChartColor.UP_BAR);
    private final AdjustableChartColor m_downColor = new AdjustableChartColor( ConstantChartColor.DOWN_BAR);
    private final AdjustableChartColor m_neutralColor = new AdjustableChartColor( ConstantChartColor.NEUTRAL_BAR);
    private final AdjustableChartColor m_gridColor = new AdjustableChartColor( ConstantChartColor.GRID);
    private final AdjustableChartColor m_axisColor = new AdjustableChartColor( ConstantChartColor.AXIS);
    private final AdjustableChartColor m_backgroundColor = new AdjustableChartColor( ConstantChartColor.BACKGROUND);
    private final AdjustableChartColor m_orderColor = new AdjustableChartColor( ConstantChartColor.ORDER);
    private final AdjustableChartColor m_pendingOrderColor = new AdjustableChartColor( ConstantChartColor.PENDING_ORDER);
    private final AdjustableChartColor m_linkedOrderColor = new AdjustableChartColor( ConstantChartColor.LINKED_ORDER);
    private final AdjustableChartColor m_pendingLinkedOrderColor = new AdjustableChartColor( ConstantChartColor.PENDING_LINKED_ORDER);
    private final AdjustableChartColor m_scaleColor = new AdjustableChartColor( ConstantChartColor.SCALE);
    private final AdjustableChartColor m_scaleTopColor = new AdjustableChartColor( ConstantChartColor.SCALE_TOP);
    private final AdjustableChartColor m_scaleBottomColor = new AdjustableChartColor( ConstantChartColor.SCALE_BOTTOM);
    private final AdjustableChartColor m_labelColor = new AdjustableChartColor( ConstantChartColor.ORDER_LABEL);
    private Color m_foreground = Color.BLACK;
    private Color m_background = Color.WHITE;

    public AdjustableChartColor getUpColor()
    {
        return m_upColor;
    }

    public AdjustableChartColor getDownColor()
    {
        return m_downColor;
    }

    public AdjustableChartColor getNeutralColor()
    {
        return m_neutralColor;
    }

    public AdjustableChartColor getGridColor()
    {
        return m_gridColor;
    }

    public AdjustableChartColor getAxisColor()
    {
        return m_axisColor;
    }

    public AdjustableChartColor getBackgroundColor()
    {
        return m_backgroundColor;
    }

    public Color getForeground()
    {
        return m_foreground;
    }

    public void setForeground( Color foreground)
    {
        m_foreground = foreground;
    }

    public Color getBackground()
    {
        return m_background;
    }

    public void setBackground( Color background)
    {
        m_background = background;
    }

    /** The colours the bars are drawn in: rising, falling, then unchanged. */
    public Iterator<AdjustableChartColor> colorIterator()
    {
        return Arrays.asList( m_upColor, m_downColor, m_neutralColor).iterator();
    }

    /** The color of an order's line; pending: the order is not transmitted yet. */
    public AdjustableChartColor orderColor( boolean pending)
    {
        return pending ? m_pendingOrderColor : m_orderColor;
    }

    /** The color of the line of an order linked to another; pending: not transmitted yet. */
    public AdjustableChartColor linkedOrderColor( boolean pending)
    {
        return pending ? m_pendingLinkedOrderColor : m_linkedOrderColor;
    }

    /** The color of a scale order's starting line. */
    public AdjustableChartColor scaleColor()
    {
        return m_scaleColor;
    }

    public AdjustableChartColor scaleTopColor()
    {
        return m_scaleTopColor;
    }

    public AdjustableChartColor scaleBottomColor()
    {
        return m_scaleBottomColor;
    }

    /** The color of the labels of order lines. */
    public AdjustableChartColor labelColor()
    {
        return m_labelColor;
    }
}
