package feature.company.fundamentals.ui;

import belvalio.ScannerContent;

/**
 * The scanner content of the calendar's peer scan: a one-shot scan, saved with no window, titled
 * after the instrument whose peers it finds.
 */
class FundamentalCompanyCalendarView$ScannerClient$2 extends ScannerContent {

    private final PeerScanRequest request;
    private final CompanyCalendarView view;

    FundamentalCompanyCalendarView$ScannerClient$2(PeerScanRequest request, CompanyCalendarView view) {
        this.request = request;
        this.view = view;
        setPersistent(false);
        setAutoRefresh(false);
    }

    @Override
    public String getTitle() {
        return CompanyCalendarView.instrument(view).getSymbol();
    }

    PeerScanRequest getRequest() {
        return request;
    }
}
