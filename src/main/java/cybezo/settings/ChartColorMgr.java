package cybezo.settings;

/**
 * The colours a chart draws its bars in: rising bars (close above open), falling bars and bars
 * that close where they open. Each starts from its default and can be changed by the user.
 */
public class ChartColorMgr
{
    private final AdjustableChartColor m_upColor = new AdjustableChartColor( ConstantChartColor.UP_BAR);
    private final AdjustableChartColor m_downColor = new AdjustableChartColor( ConstantChartColor.DOWN_BAR);
    private final AdjustableChartColor m_neutralColor = new AdjustableChartColor( ConstantChartColor.NEUTRAL_BAR);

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
}
