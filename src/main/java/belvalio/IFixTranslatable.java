package belvalio;

import jfix.FixMessageBase;

import twslaunch.jutils.CommandBase;

public interface IFixTranslatable<T>
{
  String getFixValue();

  T parseFixValue( String fixValue );

  String toFixString();

  default void appendField( StringBuilder msg, int fixTag, Object value, Object defaultValue, String delimiter )
  {
    // The default is compared with equals, so the types must match: Integer 1 and Long 1 are not
    // equal, and the field would be written.
    if( value == null || value.equals( defaultValue ) )
    {
      return;
    }
    else if( value instanceof Integer )
    {
      if( (Integer) value == Integer.MAX_VALUE )
      {
        return;
      }
    }
    else if( value instanceof Double )
    {
      final double d = (double) value;
      if( d == Double.MAX_VALUE )
      {
        return;
      }
    }
    else if( value instanceof Long )
    {
      if( (Long) value == Long.MAX_VALUE || (Long) value == Long.MIN_VALUE )
      {
        return;
      }
    }
    // a tag of -1 appends the bare value
    if( fixTag == -1 )
    {
      msg.append( value );
    }
    else
    {
      // Example: tag 54 with value 1 appends "54=1" followed by the delimiter.
      msg.append( fixTag ).append( "=" ).append( value ).append( delimiter );
    }
  }

  default void appendField( StringBuilder msg, int tag, IFixTranslatable<?> value, IFixTranslatable<?> defaultValue, String delimiter )
  {
    if( value == null )
    {
      return;
    }
    // defaultValue must be non-null, because getFixValue is called on it whenever value is
    // non-null.
    appendField( msg, tag, value.getFixValue(), defaultValue.getFixValue(), delimiter );
  }

  default void appendField( StringBuilder msg, int tag, boolean value, boolean defaultValue, String delimiter )
  {
    // Example: value true with default false compares 1 to 0, so "tag=1" is written; value false
    // with default false writes nothing.
    appendField( msg, tag, Integer.valueOf( value ? 1 : 0 ), Integer.valueOf( defaultValue ? 1 : 0 ), delimiter );
  }

  default void appendField( StringBuilder msg, int tag, boolean value, boolean defaultValue )
  {
    appendField( msg, tag, value, defaultValue, FixMessageBase.DELIMITER );
  }

  default void appendField( StringBuilder fixMessage, int fixTag, Object value, Object defaultValue )
  {
    appendField( fixMessage, fixTag, value, defaultValue, FixMessageBase.DELIMITER );
  }

  default void appendField( StringBuilder msg, int tag, IFixTranslatable<?> value, IFixTranslatable<?> defaultValue )
  {
    appendField( msg, tag, value, defaultValue, FixMessageBase.DELIMITER );
  }

  default void appendField( StringBuilder msg, int fixTag, Object value, String delimiter )
  {
    if( value == null )
    {
      return;
    }
    else if( value instanceof String )
    {
      // Only this family drops empty strings; the default-based family writes an empty string
      // unless it equals the default.
      if( CommandBase.isEmpty( value ) )
      {
        return;
      }
    }
    else if( value instanceof Integer )
    {
      if( (Integer) value == Integer.MAX_VALUE )
      {
        return;
      }
    }
    else if( value instanceof Double )
    {
      final double d = (double) value;
      if( d == Double.MAX_VALUE )
      {
        return;
      }
    }
    else if( value instanceof Long )
    {
      if( (Long) value == Long.MAX_VALUE || (Long) value == Long.MIN_VALUE )
      {
        return;
      }
    }
    // a tag of -1 appends the bare value
    if( fixTag == -1 )
    {
      msg.append( value );
    }
    else
    {
      msg.append( fixTag ).append( "=" ).append( value ).append( delimiter );
    }
  }

  default void appendField( StringBuilder msg, int tag, IFixTranslatable<?> value, String delimiter )
  {
    if( value == null )
    {
      return;
    }
    appendField( msg, tag, value.getFixValue(), delimiter );
  }

  default void appendField( StringBuilder msg, int fixTag, boolean value, String delimiter )
  {
    appendField( msg, fixTag, Integer.valueOf( value ? 1 : 0 ), delimiter );
  }

  default void appendField( StringBuilder fixMessage, int fixTag, boolean value )
  {
    appendField( fixMessage, fixTag, value, FixMessageBase.DELIMITER );
  }

  default void appendField( StringBuilder fixMessage, int fixTag, Object value )
  {
    appendField( fixMessage, fixTag, value, FixMessageBase.DELIMITER );
  }

  default void appendField( StringBuilder msg, int fixTag, IFixTranslatable<?> value )
  {
    appendField( msg, fixTag, value, FixMessageBase.DELIMITER );
  }

  /**
   * Only the exact string "1" counts as true; null, "Y" or "true" give false.
   */
  default boolean isTrue( String value )
  {
    return "1".equals( value );
  }
}
