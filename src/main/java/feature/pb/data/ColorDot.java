package feature.pb.data;

/**
 * The owner of a scan of a template's contracts: the scan, and the target its results go to.
 */
class ColorDot {
    /** A running scan and the target of its results. */
    static final class Scan {
        final ScanTarget target;

        Scan(ScanTarget target) {
            this.target = target;
        }
    }

    final Scan scan;

    ColorDot(ScanTarget target) {
        this.scan = new Scan(target);
    }
}
