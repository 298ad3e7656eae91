package ixnorel;

/**
 * Describes a request for the log: the request's name and its settings as name=value pairs.
 */
public class SettingsBuilder
{
  private final StringBuilder text;
  private boolean first = true;
  
  public SettingsBuilder(BaseRequest request)
  {
    text = new StringBuilder(request.getClass().getSimpleName());
  }
  
  public SettingsBuilder add(String name, int value)
  {
    return add(name, String.valueOf(value));
  }
  
  public SettingsBuilder add(String name, String value)
  {
    text.append(first ? " " : ", ").append(name).append('=').append(value);
    first = false;
    return this;
  }
  
  @Override
  public String toString()
  {
    return text.toString();
  }
}
