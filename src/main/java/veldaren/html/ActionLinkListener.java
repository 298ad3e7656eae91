package veldaren.html;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Runs the action that a clicked link names: the link's address is looked up in the actions, and
 * the action gets an event from the source with the link's address and the title.
 */
public class ActionLinkListener implements HyperlinkListener
{
  private final Component source;
  private final String title;
  private final Map<String, ActionListener> actions;
  
  public ActionLinkListener(Component source, String title, Map<String, ActionListener> actions)
  {
    this.source = source;
    this.title = title;
    this.actions = actions;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  @Override
  public void hyperlinkUpdate(HyperlinkEvent e)
  {
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
      return;
    }
    ActionListener action = actions.get(e.getDescription());
    if (action != null) {
      action.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, e.getDescription()));
    }
  }
}
