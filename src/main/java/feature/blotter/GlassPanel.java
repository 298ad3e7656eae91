/*
 * A transparent panel that becomes the tab's glass pane when shown and puts the previous glass
 * pane back when hidden. Mouse-wheel events on it go to a listener that is given this panel and
 * the tab.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JPanel;

import trader.tab.TabEvent;

class GlassPanel extends JPanel
{
    private final Component content;
    private final BlotterTab context;
    private Component previousGlass;

    public GlassPanel(final BlotterTab context, final Component content)
    {
        super();
        this.context = context;
        this.content = content;
        setOpaque(false);

        addMouseWheelListener(new GlassWheelListener(this, context));
    }

    @Override
    public void setVisible(boolean flag)
    {
        if (flag)
        {
            TabEvent tab = context.getTab();
            // The current glass pane is remembered only when it is not this panel, so showing
            // twice does not lose the previous one.
            if (tab.getGlassPane() != this)
            {
                previousGlass = context.getTab().getGlassPane();
            }
            tab.setGlassPane(this);
        }
        else if (isVisible() && previousGlass != null)
        {
            // restore the glass pane that was replaced when showing
            context.getTab().setGlassPane(previousGlass);
        }

        super.setVisible(flag);
    }
}
