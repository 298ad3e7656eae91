package cybezo.financials;

import java.util.List;

import feature.dividends.DividendPayment;

/**
 * The dividends of a period: each dividend paid or expected in it, how many the company pays a
 * year, their total in the period and the total over the trailing twelve months.
 */
public interface DividendEntry {
    List<DividendPayment> getDividends();

    int getFrequency();

    Double getTotal();

    Double getTrailingTotal();
}
