package veldaren.html;

import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
 * Makes HTML link panes, as HtmlPaneFactory does.
 */
public final class HtmlPanes
{
  private static final HtmlPanes INSTANCE = new HtmlPanes();
  
  private HtmlPanes()
  {
  }
  
  public static HtmlPanes getInstance()
  {
    return INSTANCE;
  }
  
  /** A pane whose link clicks reach the listener. */
  public JTextPane createLinkPane(String html, ActionListener listener)
  {
    return HtmlPaneFactory.getInstance().createLinkPane(html, null, listener);
  }
}
