/*
 * Fixed set of four cache settings, each pairing a display tag with a cache-enabled flag. AUTO_OFF
 * and AUTO_ON share the AUTO tag and differ only in that flag. Equality is by identity, and
 * readResolve replaces a deserialized copy with the shared constant that has the same integer id.
 */
package belvalio;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class IACheckRiskCacheType implements DontObfuscate, IReadResolvable {
  /**
   * These ids are the only state readResolve uses to find the constant, so each must stay distinct
   * and keep its value.
   */
  private static final int V_NEVER    = 0;
  private static final int V_AUTO_OFF = 1;
  private static final int V_AUTO_ON  = 2;
  private static final int V_ALWAYS   = 3;

  public static final IACheckRiskCacheType NEVER    = new IACheckRiskCacheType( V_NEVER,    TagType.NEVER,  false );
  public static final IACheckRiskCacheType AUTO_OFF = new IACheckRiskCacheType( V_AUTO_OFF, TagType.AUTO, false );
  public static final IACheckRiskCacheType AUTO_ON  = new IACheckRiskCacheType( V_AUTO_ON,  TagType.AUTO, true );
  public static final IACheckRiskCacheType ALWAYS   = new IACheckRiskCacheType( V_ALWAYS,   TagType.ALWAYS, true );

  private final int m_value;
  private final boolean m_cacheEnabled;

  public boolean isCacheEnabled()
  {
    return m_cacheEnabled;
  }

  private final transient TagDescription m_tag;

  @SuppressWarnings( "unused" )
  private IACheckRiskCacheType()
  {
    // Gives the same id, tag and flag as AUTO_OFF.
    m_value = 1;
    m_tag = TagType.AUTO;
    m_cacheEnabled = false;
  }

  private IACheckRiskCacheType( final int value, TagDescription tag, boolean settingEnabled )
  {
    m_value = value;
    m_tag = tag;
    m_cacheEnabled = settingEnabled;
  }

  /**
   * Identity equality holds only because readResolve hands back the shared constants; hashCode is
   * inherited, so it stays consistent with this.
   */
  @Override
  public boolean equals( Object o )
  {
    // No two object will have the same value
    return this == o;
  }

  @Override public String toString()
  {
    return m_tag.getText();
  }

  @Override public Object readResolve()
  {
    return forId( m_value );
  }

  private static IACheckRiskCacheType forId( final int value )
  {
    switch( value )
    {
      case V_NEVER:
        return NEVER;
      case V_AUTO_OFF:
        return AUTO_OFF;
      case V_AUTO_ON:
        return AUTO_ON;
      case V_ALWAYS:
        return ALWAYS;
    }
    // An unknown id is logged and yields null, so readResolve returns null for it.
    Log.error( "unrecognized IA CheckRisk cache type id [" + value + "]" );
    return null;
  }
}
