package veldaren.html;

/**
 * Told of the actions that the content of an HTML panel asks for.
 */
public interface HtmlActionListener {

  void onEvent(HtmlActionEvent event);
}
