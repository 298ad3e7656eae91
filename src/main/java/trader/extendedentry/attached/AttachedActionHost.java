package trader.extendedentry.attached;

import javax.swing.Action;
import javax.swing.JEditorPane;

/**
 * A line of links, one for each of its actions: the link of the i-th action has the href "i",
 * and activating it runs that action.
 */
class AttachedActionHost extends JEditorPane
{
   private final Action[] actions;

   AttachedActionHost(Action... actions) {
      super("text/html", null);
      this.actions = actions;
      setEditable(false);
      setOpaque(false);
      StringBuilder html = new StringBuilder("<html><body>");
      for (int i = 0; i < actions.length; i++) {
         if (i > 0) {
            html.append("&nbsp;&nbsp;");
         }
         html.append("<a href=\"").append(i).append("\">").append(actions[i].getValue(Action.NAME)).append("</a>");
      }
      setText(html.append("</body></html>").toString());
      addHyperlinkListener(new HyperlinkActionListener(this));
   }

   static Action[] getActions(AttachedActionHost host) {
      return host.actions;
   }
}
