package feature.pb.data;

import javax.swing.SwingUtilities;

/**
 * Hands the notices of a contracts scan to their target on the event thread; a scan without a
 * target tells no one.
 */
final class ScanNotifier {
    private ScanNotifier() {
    }

    static void notifyComplete(ScanTarget target, Runnable notice) {
        notify(target, notice);
    }

    static void notifyError(ScanTarget target, Runnable notice) {
        notify(target, notice);
    }

    private static void notify(ScanTarget target, Runnable notice) {
        if (target == null) {
            return;
        }
        if (SwingUtilities.isEventDispatchThread()) {
            notice.run();
        } else {
            SwingUtilities.invokeLater(notice);
        }
    }
}
