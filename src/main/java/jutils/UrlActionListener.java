package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * PRIVATE CLASS
 * 
 * It handles hyperlinks. It performs the action registered for the URL of an activated hyperlink.
 * If only one action is registered then any activated hyperlink performs it.
 * 
 */
class UrlActionListener implements HyperlinkListener
{
    final HtmlTextPane owner; // html text pane that contains hyperlinks processed by this handler
    /**
     * Raw map from link URL to ActionListener. A value of any other type fails the cast when it is
     * clicked.
     */
    final Map           actions;
    final String        message; // the message containing these hyperlinks, used in the warning log
    
    UrlActionListener(HtmlTextPane owner, Map actions, String msg)
    {
        this.owner = owner;
        this.actions = actions;
        this.message = msg;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        if(HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType()))
        {
            ActionListener alWrightAfterClick = null;
            String url = e.getDescription();
            // this part of code means that if this listener is used only for one hyperlink then any click event 
            // should be interpreted as a click on this hyperlink
            if(actions.size() == 1) 
            { 
                // With exactly one entry, every click runs it, even for a URL that is not a key in
                // the map.
                alWrightAfterClick = (ActionListener) actions.values().iterator().next();
            }
            else
            {
                // Exact match on the link description; an empty map or an unknown URL gives null
                // and only logs a warning.
                alWrightAfterClick = (ActionListener) actions.get(url);
            }
            if(alWrightAfterClick == null)
            {
                Log.warn("Unknown url action in the message:"+message);
            }
            else
            {
                // The event source is the pane and the command is always "#action", never the URL.
                alWrightAfterClick.actionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, "#action"));
            }
        }
    }
}
