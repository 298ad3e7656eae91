package ixnorel;

/**
 * The log level of one API session: messages at this level or below it are logged.
 */
public class LogSettings
{
  private volatile int level;
  
  public LogSettings(int level)
  {
    this.level = level;
  }
  
  public int getLevel()
  {
    return level;
  }
  
  public void setLevel(int level)
  {
    this.level = level;
  }
  
  public boolean isLogged(int messageLevel)
  {
    return messageLevel <= level;
  }
}
