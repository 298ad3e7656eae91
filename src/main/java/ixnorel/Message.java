package ixnorel;

import java.text.MessageFormat;

import trader.common.tag.TagDescription;

/**
 * A message sent to an API client or shown to the user. Its text may hold places {0}, {1}, ...
 * that format fills in.
 */
public class Message
{
  private final String text;
  
  public Message(String text)
  {
    this.text = text;
  }
  
  public String getText()
  {
    return text;
  }
  
  public String get()
  {
    return text;
  }
  
  /** The message with its places filled in by the values, in order; a tag stands for its text. */
  public Message format(Object... values)
  {
    Object[] args = values.clone();
    for (int i = 0; i < args.length; i++) {
      if (args[i] instanceof TagDescription) {
        args[i] = ((TagDescription)args[i]).getText();
      }
    }
    return new Message(MessageFormat.format(text, args));
  }
  
  /** The message with the name of what it is about filled in. */
  public Message formatName(String name)
  {
    return format(name);
  }
  
  /** The message with the attribute it is about filled in; later places stay for format. */
  public Message withAttribute(String attribute)
  {
    return new Message(text.replace("{attribute}", attribute));
  }
  
  /** The message followed by the given detail. */
  public Message withText(String detail)
  {
    return new Message(text + " " + detail);
  }
  
  @Override
  public String toString()
  {
    return text;
  }
}
