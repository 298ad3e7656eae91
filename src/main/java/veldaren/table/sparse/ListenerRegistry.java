/*
 * Keeps a set of tick listeners and drives them from one shared activity timer. In standard mode,
 * adding the first listener creates and starts the timer. Otherwise, removing the last listener
 * stops the timer and clears the field, so a later add builds a new one.
 */
package veldaren.table.sparse;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import twslaunch.jutils.thread.ActivityTimer;

public class ListenerRegistry
{
  /**
   * A set, so adding the same listener twice keeps one entry, and it is notified once per tick.
   */
  private final Set<TickListener> listeners;
  private ActivityTimer timer;
  final SparseTable owner;
  
  public ListenerRegistry(SparseTable owner)
  {
    this.owner = owner;
    this.listeners = new HashSet();
  }
  
  public void addListener(TickListener listener)
  {
    int standard = SparseTable.standardMode();
    
    this.listeners.add(listener);
    ActivityTimer current = this.timer;
    if (standard != 0)
    {
      if (current != null) {
        return;
      }
      // Created lazily on the first add; later adds in standard mode return before reaching start.
      this.timer = ActivityTimer.create(200, new TickTask(this));
      current = this.timer;
    }
    current.start();
  }
  
  public void removeListener(TickListener listener)
  {
    this.listeners.remove(listener);
    int alternate = SparseTable.alternateMode();
    if (alternate == 0)
    {
      if (!this.listeners.isEmpty()) {
        return;
      }
      this.timer.stop();
    }
    // Clearing the field lets the next addListener build a fresh timer.
    this.timer = null;
  }
  
  private void notifyListeners()
  {
    int alternate = SparseTable.alternateMode();
    
    // HashSet iteration has no fixed order, so listeners must not rely on being called in any
    // particular order.
    Iterator iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      ((TickListener)iterator.next()).onTick();
      if (alternate != 0) {
        break;
      }
    }
  }
  
  /**
   * Static entry point so code elsewhere in the package can trigger the private notification pass.
   */
  static void dispatch(ListenerRegistry registry)
  {
    registry.notifyListeners();
  }
}
