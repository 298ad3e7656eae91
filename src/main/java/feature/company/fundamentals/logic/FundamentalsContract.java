package feature.company.fundamentals.logic;

import feature.company.CompanyInfo;

import jclient.Instrument2;

/**
 * The contract a fundamentals window shows, with what is known of its company (null until the
 * company info arrived).
 */
public class FundamentalsContract {

    private final Instrument2 instrument;
    private CompanyInfo companyInfo;

    public FundamentalsContract(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }
}
