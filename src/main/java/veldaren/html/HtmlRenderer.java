package veldaren.html;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Makes text links: a click on one reaches its listener.
 */
public final class HtmlRenderer
{
  private static final HtmlRenderer INSTANCE = new HtmlRenderer();
  
  private HtmlRenderer()
  {
  }
  
  public static HtmlRenderer getInstance()
  {
    return INSTANCE;
  }
  
  /** The text as a link; see HtmlPaneFactory.createLinkPane. */
  public JComponent createLink(String text, ActionListener listener)
  {
    return HtmlPaneFactory.getInstance().createLinkPane("<html><a href=\"#link\">" + text + "</a></html>", null, listener);
  }
}
