package feature.pb.data;

import scanner.ScannerSession;

/**
 * The notice of a finished contracts scan: the target shows the contracts of the session for the
 * filter's template.
 */
class ScanFinishedNotice implements Runnable {
    private final ScanContractsFilter filter;
    private final ScanTarget target;
    private final ScannerSession session;

    ScanFinishedNotice(ScanContractsFilter filter, ScanTarget target, ScannerSession session) {
        this.filter = filter;
        this.target = target;
        this.session = session;
    }

    @Override
    public void run() {
        target.showContracts(filter.template, session.getContracts());
    }
}
