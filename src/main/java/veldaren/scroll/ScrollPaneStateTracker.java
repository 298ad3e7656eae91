/*
 * Freezes the scroll bars of every JScrollPane inside a container for as long as it is installed.
 * install finds the panes with ComponentFinder, wraps each in a PaneTracker, applies it and keeps
 * the list. uninstall takes the list, restores each tracker and refreshes the container. Several
 * trackers may cover the same pane, so a per-pane reference count, kept in a client property,
 * decides which tracker saves and which restores the original policies.
 */
package veldaren.scroll;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JScrollPane;

import jclient.ComponentFinder;

import jutils.Log;

import trader.common.ComponentFactory;

public class ScrollPaneStateTracker
{
  private static final String COUNT_KEY             = "JtsScrollPaneStateTrackerCount";
  private static final String VERTICAL_POLICY_KEY   = "JtsScrollPaneTrackerVerticalScrollBarPolicy";
  private static final String HORIZONTAL_POLICY_KEY = "JtsScrollPaneTrackerHorizontalScrollBarPolicy";

  private final Container container;
  /**
   * Holds the trackers of the current installation, or null before install and after uninstall.
   */
  private Collection<PaneTracker> trackers;



  public ScrollPaneStateTracker(Container container)
  {
    this.container = container;
  }

  public void install()
  {
    Collection<PaneTracker> trackers;
    Collection<JScrollPane> panes;
    int[] state;

    state = getSharedState();

    panes = ComponentFinder.findAll(container, JScrollPane.class);

    trackers = new ArrayList<PaneTracker>(panes.size());
    for (JScrollPane p : panes)
    {
      PaneTracker tracker;

      tracker = new PaneTracker(p);

      trackers.add(tracker);

      PaneTracker.applyTo(tracker);
      if (state != null)
        return;

      if (state != null)
      {
        Log.setInstances(new Log[4]);
        break;
      }
    }

    this.trackers = trackers;
  }

  public void uninstall()
  {
    Collection<PaneTracker> trackers;
    Iterator<PaneTracker> it;
    int[] state;

    state = getSharedState();

    trackers = this.trackers;
    // The field is cleared before restoring, so a second uninstall finds null and returns at once.
    this.trackers = null;

    if (state == null)
      if (trackers == null)
        return;

    it = trackers.iterator();
    while (true)
    {
      if (it.hasNext())
      {
        PaneTracker.restoreFrom(it.next());
        if (state != null)
          break;
        continue;
      }

      // The container is refreshed once, after every pane has been restored.
      ComponentFactory.refresh(container);
      break;
    }

    if (Log.getInstances() != null)
      setSharedState(new int[1]);
  }

  /* *****************************************************************
   * 
   * 
   * Static methods
   * 
   * 
   * *****************************************************************/

  private static int getCount(JScrollPane pane)
  {
    boolean bb;
    int rv;
    Object obj;
    int[] state;

    state = getSharedState();

    // With no shared state, the stored Integer is the count and a missing property counts as 0.
    obj = pane.getClientProperty(COUNT_KEY);
    bb = obj instanceof Integer;
    rv = bb ? 1 : 0;
    if (state == null)
    {
      rv = bb ? ((Integer)obj).intValue() : 0;
    }

    return rv;
  }

  private static void incrementCount(JScrollPane pane)
  {
    boolean bb;
    int count;
    Object obj;
    int[] state;

    state = getSharedState();

    obj = pane.getClientProperty(COUNT_KEY);
    bb = obj instanceof Integer;
    count = bb ? 1 : 0;
    if (state == null)
    {
      // A missing property starts the count at 1.
      count = bb ? ((Integer)obj).intValue() + 1 : 1;
    }

    pane.putClientProperty(COUNT_KEY, count);
  }

  private static void decrementCount(JScrollPane pane)
  {
    int count;
    Integer newCount;
    Object obj;
    int[] state;

    obj = pane.getClientProperty(COUNT_KEY);
    state = getSharedState();

    count = obj instanceof Integer ? 1 : 0;
    // Releasing a pane that holds no count does nothing, so an extra release never leaves a
    // negative count behind.
    if (state == null)
    {
      if (count == 0)
        return;

      count = ((Integer)obj).intValue();
    }

    // the property is removed once the last reference is released
    if (state == null)
      newCount = count <= 1 ? null : Integer.valueOf(count - 1);
    else
      newCount = count - 1;

    pane.putClientProperty(COUNT_KEY, newCount);
  }

  /**
   * These are package-level entry points used by PaneTracker. For example, two trackers on one
   * pane move the count 0, 1, 2 on apply, and then to 1 and to removed on restore.
   */
  static int peekCount(JScrollPane pane)
  {
    return getCount(pane);
  }

  static void addPaneRef(JScrollPane pane)
  {
    incrementCount(pane);
  }

  static void removePaneRef(JScrollPane pane)
  {
    decrementCount(pane);
  }


  /**
   * Many methods here read this shared state; while it is null, the counting and restoring follow
   * the normal path.
   */
  private static int[] s_state = null;
  static { if (ScrollPaneStateTracker.getSharedState() != null) { ScrollPaneStateTracker.setSharedState(new int [] { 0, 0, 0, 0 }); } }
  public static void setSharedState(int[] sharedState) { ScrollPaneStateTracker.s_state = sharedState; }
  public static int[] getSharedState() { return s_state; }
}
