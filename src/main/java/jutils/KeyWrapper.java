package jutils;

/**
 * wraps a {@link Hashable} so that it can be used as a key
 */
public class KeyWrapper
{
  private final Hashable value;

  public KeyWrapper(Hashable value)
  {
    this.value = value;
  }

  @Override
  public int hashCode()
  {
    // hashCode and equals both delegate to the wrapped value, so keyHash and keyEquals must agree
    // for map lookups.
    return value.keyHash();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (! (obj instanceof KeyWrapper))
      return false;
    KeyWrapper other = (KeyWrapper)obj;
    return value.keyEquals(other.value);
  }
}
