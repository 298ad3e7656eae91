/*
 * ViewHook whose methods all do nothing: registrations and listeners are ignored, and it reports
 * being neither locked nor showing. ViewHook.NO_OP holds an instance.
 */
package feature.details;

import java.awt.event.ComponentListener;

import pelbetec.selection.SelectionItem;

final class NoOpViewHook implements ViewHook {
  @Override
  public void register(SelectionItem[] items) {
  }

  @Override
  public void unregister(SelectionItem[] items) {
  }

  @Override
  public void reset() {
  }

  @Override
  public void addListener(ComponentListener listener) {
  }

  @Override
  public void removeListener(ComponentListener listener) {
  }

  @Override
  public boolean isLocked() {
    return false;
  }

  @Override
  public boolean isShowing() {
    return false;
  }
}
