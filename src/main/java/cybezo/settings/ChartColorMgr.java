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
}
