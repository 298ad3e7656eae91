package feature.company;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

/**
 * Keeps the company data of instruments. A request for an instrument whose company data is there
 * tells the observer at once; otherwise the observer waits until the data for that instrument is
 * set, and is then told once.
 */
public class CompanyDataManager {

    private final Map<Instrument2, List<CompanyDataObserver>> pending =
            new LinkedHashMap<Instrument2, List<CompanyDataObserver>>();

    public void request(Instrument2 instrument, CompanyDataObserver observer) {
        synchronized (pending) {
            if (instrument.getCompany().getCompanyData() == null) {
                List<CompanyDataObserver> observers = pending.get(instrument);
                if (observers == null) {
                    observers = new ArrayList<CompanyDataObserver>();
                    pending.put(instrument, observers);
                }
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
                return;
            }
        }
        observer.companyDataChanged(instrument);
    }

    /**
     * Stores the company data on the instrument and tells the observers that requested it.
     */
    public void setCompanyData(Instrument2 instrument, CompanyData data) {
        instrument.getCompany().setCompanyData(data);
        List<CompanyDataObserver> observers;
        synchronized (pending) {
            observers = pending.remove(instrument);
        }
        if (observers != null) {
            for (CompanyDataObserver observer : observers) {
                observer.companyDataChanged(instrument);
            }
        }
    }
}
