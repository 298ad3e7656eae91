package ixnorel;

/**
 * The log levels an API client may set, from 1 (system messages only) to 5 (every detail).
 */
public final class LogLevels
{
  public static final int SYSTEM = 1;
  public static final int DETAIL = 5;
  
  private LogLevels() {}
  
  public static boolean isValid(int level)
  {
    return level >= SYSTEM && level <= DETAIL;
  }
}
