/*
 * Holds one value whose getter and setter share the instance monitor, so a value set on one thread
 * is visible to readers on another. The default value is null.
 */
package jutils.thread;

public class SyncValue<T>
  {
    private T value;

    public synchronized T getValue()
      {
        return value;
      }

    public synchronized void setValue(T value)
      {
        this.value = value;
      }

    public SyncValue()
      {
        this(null);
      }

    public SyncValue(T value)
      {
        this.value = value;
      }
  }
