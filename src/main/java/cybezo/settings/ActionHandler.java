package cybezo.settings;

import mivalia.DontObfuscate;

/**
 * One item of a chart toolbar's settings: the chart action it shows. A new item, as the settings
 * list makes it, holds no action until one is set.
 */
public class ActionHandler implements DontObfuscate
{
    private ChartAction m_action;

    public ActionHandler()
    {
    }

    public ActionHandler( ChartAction action )
    {
        m_action = action;
    }

    public ChartAction getAction()
    {
        return m_action;
    }

    public void setAction( ChartAction action )
    {
        m_action = action;
    }
}
