/*
 * Merges incoming bars into the model's shared bar list and pushes ready bars into the model's
 * snapshot reference, refreshing the view when it changes. addBars works on a copy of the list
 * under the list's own lock, hands each ready bar to addBar, then swaps the copy in and sorts.
 * addBar takes the snapshot reference's lock, so while addBars runs that lock is acquired with the
 * bar-list lock already held. notifyBars forwards a batch to the model's dispatcher under the
 * dispatcher's lock. The navigator's static mode selects between paths throughout.
 */
package feature.pricehistory.navigation;

import feature.pricehistory.PriceBar;
import feature.pricehistory.PriceSnapshot;

import solleza.xml.Bar;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class BarUpdater {

  private final PriceHistoryModel model;

  BarUpdater(PriceHistoryModel model) {
    this.model = model;
  }

  /**
   * New bars go into a HashSet copy, so duplicates by PriceBar equality collapse and the shared
   * list is replaced only as a whole. With mode 0 and three incoming bars, all three join the
   * copy, the ready ones are passed to addBar, and the list is cleared and refilled from the copy.
   * With a nonzero mode the loop stops after the first bar and the shared list keeps its old
   * contents.
   */
  void addBars(Collection<Bar> barCollection) {
    int flags = PriceHistoryNavigator.getMode();
    synchronized (PriceHistoryModel.barSet(model)) {
      Set<PriceBar> newSet = new HashSet<>(PriceHistoryModel.barSet(model));
      boolean interrupted = false;
      for (Bar bar : barCollection) {
        PriceBar priceBar =
            PriceBar.of(bar, PriceHistoryModel.navigatorOf(model).getContract());
        newSet.add(priceBar);
        boolean ready = PriceHistoryModel.isReady(priceBar);
        if (flags != 0) {
          interrupted = true;
          break;
        }
        if (ready) {
          addBar(bar);
        }
      }

      if (!interrupted) {
        PriceHistoryModel.barSet(model).clear();
        PriceHistoryModel.barSet(model).addAll(newSet);
      }

      // The list is refilled from a HashSet, whose iteration order is unspecified, so sorting
      // restores order; it runs on the interrupted path too.
      Collections.sort(PriceHistoryModel.barSet(model));
    }
  }

  /**
   * Bars the model does not report as ready are ignored. With mode 0 the stored snapshot is
   * replaced only if there is none or the new time is not earlier: with a stored time of 1000, a
   * bar at 1000 replaces it and a bar at 900 leaves it. With a nonzero mode the view is refreshed
   * without storing the snapshot.
   */
  void addBar(Bar bar) {
    PriceBar priceBar =
        PriceBar.of(bar, PriceHistoryModel.navigatorOf(model).getContract());
    int flags = PriceHistoryNavigator.getMode();
    boolean ready = PriceHistoryModel.isReady(priceBar);
    if (!ready) {
      return;
    }
    synchronized (PriceHistoryModel.snapshotRef(model)) {
      PriceSnapshot snapshot =
          new PriceSnapshot(
              priceBar.time(),
              priceBar.price(),
              priceBar.size(),
              priceBar.exchange(),
              priceBar.conditions(),
              priceBar.bidPrice(),
              priceBar.askPrice(),
              priceBar.side(),
              priceBar.sequence(),
              true,
              priceBar.getInstrument());
      PriceSnapshot current = PriceHistoryModel.snapshotRef(model).get();
      if (flags == 0) {
        boolean shouldReplace = current == null || current.time() <= snapshot.time();
        if (shouldReplace) {
          PriceHistoryModel.snapshotRef(model).set(snapshot);
          PriceHistoryModel.refresher(model).refresh();
        }
      } else {
        PriceHistoryModel.refresher(model).refresh();
      }
    }
  }

  void notifyBars(Collection<Bar> bars) {
    synchronized (PriceHistoryModel.dispatcherOf(model)) {
      PriceHistoryModel.dispatcherOf(model).onBars(bars);
    }
  }
}
