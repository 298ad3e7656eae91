package feature.pb.data;

/**
 * The notice of a failed contracts scan: the target shows the error for the filter's template.
 */
class ScanFailedNotice implements Runnable {
    private final ScanContractsFilter filter;
    private final ScanTarget target;
    private final String message;

    ScanFailedNotice(ScanContractsFilter filter, ScanTarget target, String message) {
        this.filter = filter;
        this.target = target;
        this.message = message;
    }

    @Override
    public void run() {
        target.showError(filter.template, message);
    }
}
