/*
 * Toolbar button that shows its action's text as a tool tip instead of a caption. getText always
 * returns null and copies the text into the tool tip, refreshing a tip that is already showing.
 */
package jalrotor;

import javax.swing.Action;
import javax.swing.JToolTip;

import veldaren.ToolbarButton;

class ActionToolTipButton extends ToolbarButton
{
    private JToolTip toolTip;

    public ActionToolTipButton (Action action)
    {
    	super (action);
    }
    
    public String getText ()
    {
        String s;

        s = super.getText ();
        setToolTipText (s);
        
        if (toolTip == null) {
            return null;
        }

        if (!toolTip.isVisible ()) {
            return null;
        }

        toolTip.setTipText (getToolTipText ());
        toolTip.repaint ();

        return null;
    }
    
    /**
     * Create the tool tip.
     *
     * @return    An instance of the tool tip.
     */
    public JToolTip createToolTip()
    {
        // Kept so getText can update the tip while it is visible.
        toolTip = super.createToolTip ();
        return toolTip;
    }
}
