package veldaren.html;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLEditorKit;

import twslaunch.jutils.LinkAction;

/**
 * Makes the read-only HTML panes of the application: HTML text whose links reach a listener.
 * A link click reaches an action listener as an event whose command is the link's address.
 */
public final class HtmlPaneFactory
{
  private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();
  
  private HtmlPaneFactory()
  {
  }
  
  public static HtmlPaneFactory getInstance()
  {
    return INSTANCE;
  }
  
  private static JTextPane newPane(String html, Font font)
  {
    JTextPane pane = new JTextPane();
    pane.setEditorKit(new HTMLEditorKit());
    pane.setEditable(false);
    pane.setOpaque(false);
    if (font != null)
    {
      pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
      pane.setFont(font);
    }
    pane.setText(html);
    return pane;
  }
  
  private static void linkTo(final JTextPane pane, final ActionListener listener)
  {
    if (listener == null) {
      return;
    }
    pane.addHyperlinkListener(e -> {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        listener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, e.getDescription()));
      }
    });
  }
  
  /** A pane whose link clicks reach the listener; null leaves the links dead. */
  public JTextPane createPane(String html, ActionListener listener)
  {
    JTextPane pane = newPane(html, null);
    linkTo(pane, listener);
    return pane;
  }
  
  /** A pane in the font whose mouse events reach the listener. */
  public JTextPane createPane(String html, Font font, MouseListener listener)
  {
    JTextPane pane = newPane(html, font);
    if (listener != null) {
      pane.addMouseListener(listener);
    }
    return pane;
  }
  
  /** A pane in the font whose link clicks reach the listener. */
  public JTextPane createPane(String html, Font font, ActionListener listener, boolean opaque, boolean focusable,
      boolean lineWrap)
  {
    JTextPane pane = newPane(html, font);
    pane.setOpaque(opaque);
    pane.setFocusable(focusable);
    if (!lineWrap) {
      pane.setText("<html><body style='white-space: nowrap'>" + html + "</body></html>");
    }
    linkTo(pane, listener);
    return pane;
  }
  
  /** A pane whose link clicks run the action of the link, while links are enabled. */
  public JTextPane createPane(String html, final boolean linksEnabled, final LinkAction[] actions)
  {
    JTextPane pane = newPane(html, null);
    if (linksEnabled)
    {
      pane.addHyperlinkListener(e -> {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
          return;
        }
        for (LinkAction action : actions) {
          if (action.matches(e.getDescription())) {
            action.onLinkClicked();
            return;
          }
        }
      });
    }
    return pane;
  }
  
  /** A pane of plain text set as HTML, opaque or not, whose link clicks reach the listener. */
  public JTextPane createTextPane(String html, ActionListener listener, boolean opaque)
  {
    JTextPane pane = createPane(html, listener);
    pane.setOpaque(opaque);
    return pane;
  }
  
  /** A one-link pane in the font: a click on the link reaches the listener. */
  public JTextPane createLinkPane(String html, Font font, ActionListener listener)
  {
    JTextPane pane = newPane(html, font);
    linkTo(pane, listener);
    return pane;
  }
}
