package feature.company;

import jclient.Instrument2;

/**
 * Told when the company data of an instrument has changed, so that views showing it can read it
 * again.
 */
public interface CompanyDataObserver {

    void companyDataChanged(Instrument2 instrument);
}
