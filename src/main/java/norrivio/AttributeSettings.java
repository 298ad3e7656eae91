package norrivio;

/**
 * The settings the order attributes read, process-wide: how basis points are shown.
 */
public final class AttributeSettings
{
    private static final AttributeSettings INSTANCE = new AttributeSettings();

    private final DisplaySettings m_display = new DisplaySettings();

    public static AttributeSettings getInstance()
    {
        return INSTANCE;
    }

    public DisplaySettings getDisplaySettings()
    {
        return m_display;
    }

    /**
     * How values are shown: the display type of basis points, NORMAL until the user picks another.
     */
    public static final class DisplaySettings
    {
        private volatile belvalio.DisplayType m_basisPointsDisplay = belvalio.DisplayType.NORMAL;

        public belvalio.DisplayType getBasisPointsDisplay()
        {
            return m_basisPointsDisplay;
        }

        public void setBasisPointsDisplay(belvalio.DisplayType display)
        {
            m_basisPointsDisplay = display;
        }
    }
}
