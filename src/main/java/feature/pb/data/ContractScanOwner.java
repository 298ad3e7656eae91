package feature.pb.data;

/**
 * The owner of a scan of a template's contracts: the scan, and the target its results go to.
 */
class ContractScanOwner {
    /** A running scan and the target of its results. */
    static final class Scan {
        final ScanTarget target;

        Scan(ScanTarget target) {
            this.target = target;
        }
    }

    final Scan scan;

    ContractScanOwner(ScanTarget target) {
        this.scan = new Scan(target);
    }
}
