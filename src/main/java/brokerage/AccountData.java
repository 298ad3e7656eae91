package brokerage;

import java.util.Map;

import com.ib.jolt.ref.interest.Currency;

/**
 * The account a portfolio was exported from, as its file gives it: number, title, entity, base
 * currency, margin mode and the cash kept by currency.
 */
public class AccountData
{
    private String accountNumber;
    private String accountTitle;
    private String ibEntity;
    private Currency baseCurrency;
    private int marginMode;
    private Map<Currency, Double> dividends;
    private Map<Currency, Double> interest;
    private Map<Currency, Double> cashBalances;

    /** The account number; null when the portfolio is not an account's. */
    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber( String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public void setAccountTitle( String accountTitle)
    {
        this.accountTitle = accountTitle;
    }

    public void setIbEntity( String ibEntity)
    {
        this.ibEntity = ibEntity;
    }

    public void setBaseCurrency( Currency baseCurrency)
    {
        this.baseCurrency = baseCurrency;
    }

    public void setMarginMode( int marginMode)
    {
        this.marginMode = marginMode;
    }

    public void setDividends( Map<Currency, Double> dividends)
    {
        this.dividends = dividends;
    }

    public void setInterest( Map<Currency, Double> interest)
    {
        this.interest = interest;
    }

    public void setCashBalances( Map<Currency, Double> cashBalances)
    {
        this.cashBalances = cashBalances;
    }

    public String getAccountTitle()
    {
        return accountTitle;
    }

    public String getIbEntity()
    {
        return ibEntity;
    }

    public Currency getBaseCurrency()
    {
        return baseCurrency;
    }

    public int getMarginMode()
    {
        return marginMode;
    }

    public Map<Currency, Double> getDividends()
    {
        return dividends;
    }

    public Map<Currency, Double> getInterest()
    {
        return interest;
    }

    public Map<Currency, Double> getCashBalances()
    {
        return cashBalances;
    }

    @Override
    public String toString()
    {
        return accountNumber + " " + accountTitle + " " + ibEntity + " " + baseCurrency + " margin " + marginMode
                + " cash " + cashBalances + " dividends " + dividends + " interest " + interest;
    }
}
