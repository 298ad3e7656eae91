/*
 * Freezes one scroll pane's scroll bar policies to what its bars show now, and later puts the
 * saved policies back. applyTo saves both policies in client properties, forces each bar to ALWAYS
 * or NEVER and raises the pane's reference count in ScrollPaneStateTracker. restoreFrom lowers the
 * count and restores the policies only when the count reaches 0, so nested trackers on one pane
 * keep the pane's original policies.
 */
package veldaren.scroll;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

class PaneTracker
{
  private final JScrollPane pane;

  PaneTracker(JScrollPane pane)
  {
    this.pane = pane;
  }

  private void applyPolicies()
  {
    JScrollBar sb;
    Object     cp;
    int[]      state;

    state = ScrollPaneStateTracker.getSharedState();

    // The save, freeze and restore work runs only while the shared state is null; otherwise only
    // the reference count changes.
    if (state == null)
    {
      // Only the first tracker on the pane (count 0) saves and freezes, so a later tracker never
      // saves policies that are already frozen.
      if (ScrollPaneStateTracker.peekCount(pane) == 0)
      {
        cp = pane.getVerticalScrollBarPolicy();
        pane.putClientProperty("JtsScrollPaneTrackerVerticalScrollBarPolicy", cp);

        cp = pane.getHorizontalScrollBarPolicy();
        pane.putClientProperty("JtsScrollPaneTrackerHorizontalScrollBarPolicy", cp);

        // A visible bar gets ALWAYS and a hidden or missing one gets NEVER, so the bars stay as
        // they are whatever the content does later.
        sb = pane.getVerticalScrollBar();
        if (state != null || sb == null)
        {
          pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
        else
        {
          if (sb.isVisible())
          {
            pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            if (state != null)
              pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
          }
          else
          {
            pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
          }
        }
        sb = pane.getHorizontalScrollBar();
        if (state != null || sb == null)
        {
          pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        }
        else
        {
          if (sb.isVisible())
          {
            pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            if (state != null)
              pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
          }
          else
          {
            pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
          }
        }
      }
    }

    ScrollPaneStateTracker.addPaneRef(pane);
  }

  private void restorePolicies()
  {
    Object prev;
    int[]  state;

    state = ScrollPaneStateTracker.getSharedState();

    // The count is lowered before the check. Two trackers raise it to 2; the first restore leaves
    // 1 and changes nothing, and the second leaves 0 and restores.
    ScrollPaneStateTracker.removePaneRef(pane);

    if (state == null)
    {
      if (ScrollPaneStateTracker.peekCount(pane) == 0)
      {
        prev = pane.getClientProperty("JtsScrollPaneTrackerVerticalScrollBarPolicy");
        pane.putClientProperty("JtsScrollPaneTrackerVerticalScrollBarPolicy", null);
        if (state == null)
        {
          // A property that is not an Integer means nothing was saved, so that policy is left as
          // it is.
          if (prev instanceof Integer)
            pane.setVerticalScrollBarPolicy(((Integer)prev).intValue());

          prev = pane.getClientProperty("JtsScrollPaneTrackerHorizontalScrollBarPolicy");
        }
        pane.putClientProperty("JtsScrollPaneTrackerHorizontalScrollBarPolicy", null);
        if (state == null)
        {
          if (prev instanceof Integer)
            pane.setHorizontalScrollBarPolicy(((Integer)prev).intValue());
        }
      }
    }

    pane.invalidate();
  }



  static void applyTo(PaneTracker tracker)
  {
    tracker.applyPolicies();
  }

  static void restoreFrom(PaneTracker tracker)
  {
    tracker.restorePolicies();
  }
}
