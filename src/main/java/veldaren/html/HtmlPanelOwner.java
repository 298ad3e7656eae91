package veldaren.html;

import java.awt.Color;

/**
 * What an HTML panel shows: its content, its background, and the tool tip of each tool tip id
 * that the content names.
 */
public interface HtmlPanelOwner {

  String getContent();

  Color getBackgroundColor();

  String getToolTipText(String id);
}
