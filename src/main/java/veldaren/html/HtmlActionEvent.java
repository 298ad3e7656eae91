package veldaren.html;

import java.util.EventObject;

/**
 * An action that the content of an HTML panel asked for: the value of the element's action
 * attribute.
 */
public class HtmlActionEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final String param;

  public HtmlActionEvent(final String param, final HtmlPanel source) {
    super(source);
    this.param = param;
  }

  public String getParam() {
    return param;
  }
}
