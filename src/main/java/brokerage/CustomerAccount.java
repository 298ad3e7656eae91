package brokerage;

import java.util.Map;

import com.ib.jolt.ref.interest.Currency;

import calvarel.ia.CustomerAccountIf;

import jalvatra.api.RiskPortfolioDescriptors.CurrencyValueMap;

/**
 * An account's cash as a risk analysis takes it: cash, crypto holdings and borrowed amounts by
 * currency, with the account's base currency and number.
 */
public class CustomerAccount implements CustomerAccountIf
{
    private final CurrencyValueMap cryptoSecurity;
    private final CurrencyValueMap cashPositions;
    private final Currency baseCurrency;
    private final String accountNumber;
    private final CurrencyValueMap borrowed;

    public CustomerAccount( CurrencyValueMap cryptoSecurity, CurrencyValueMap cashPositions, Currency baseCurrency,
            String accountNumber, CurrencyValueMap borrowed)
    {
        this.cryptoSecurity = cryptoSecurity;
        this.cashPositions = cashPositions;
        this.baseCurrency = baseCurrency;
        this.accountNumber = accountNumber;
        this.borrowed = borrowed;
    }

    public Map<Currency, Double> getCashPositions()
    {
        return cashPositions;
    }

    public Map<Currency, Double> getCryptoSecurity()
    {
        return cryptoSecurity;
    }

    public Map<Currency, Double> getBorrowed()
    {
        return borrowed;
    }

    public Currency getBaseCurrency()
    {
        return baseCurrency;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }
}
