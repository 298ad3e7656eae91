package veldaren.html;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
 * Builds HTML link panes, as HtmlPaneFactory does.
 */
public final class HtmlPaneBuilder
{
  private static final HtmlPaneBuilder INSTANCE = new HtmlPaneBuilder();
  
  private HtmlPaneBuilder()
  {
  }
  
  public static HtmlPaneBuilder instance()
  {
    return INSTANCE;
  }
  
  /** A pane in the font whose link clicks reach the listener. */
  public JTextPane build(String html, Font font, ActionListener listener)
  {
    return HtmlPaneFactory.getInstance().createLinkPane(html, font, listener);
  }
}
