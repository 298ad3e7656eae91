/*
 * Contract for a view that registers selection items, takes component listeners, resets, and
 * reports whether it is showing or locked.
 */
package feature.details;

import java.awt.event.ComponentListener;

import pelbetec.selection.SelectionItem;

public interface ViewHook {

  ViewHook NO_OP = new NoOpViewHook();

  void register(SelectionItem[] items);

  void unregister(SelectionItem[] items);

  boolean isShowing();

  boolean isLocked();

  void addListener(ComponentListener listener);

  void removeListener(ComponentListener listener);

  void reset();
}
