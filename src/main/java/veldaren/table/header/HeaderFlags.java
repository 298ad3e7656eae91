package veldaren.table.header;

/**
 * The flags of the header panel's code paths: the standard path is on, the alternate one off.
 */
final class HeaderFlags
{
  private static boolean s_standard = true;
  private static boolean s_alternate = false;
  
  private HeaderFlags()
  {
  }
  
  static boolean standardMode()
  {
    return s_standard;
  }
  
  static boolean alternateMode()
  {
    return s_alternate;
  }
}
