package billing.profiles;

import feature.clearing.AccountContext;

import jclient.ClientApp;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

/**
 * One row of an allocation profile: the account, the amount it gets, its clearing, a code, the
 * account's context and whether it is the advisor's personal account.
 */
public class Allocation implements Cloneable
{
    private String account;
    private double amount;
    private Clearing clearing = ClearingAttrib.NONE;
    private char code;
    private AccountContext context;
    private boolean personal;

    public Allocation()
    {
    }

    public Allocation(String account, double amount)
    {
        this.account = account;
        this.amount = amount;
    }

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public double getAmount()
    {
        return amount;
    }

    public void setAmount(double amount)
    {
        this.amount = amount;
    }

    /** Sets the amount to a whole value. */
    public void setValue(int value)
    {
        this.amount = value;
    }

    public Clearing getClearing()
    {
        return clearing;
    }

    public void setClearing(Clearing clearing)
    {
        this.clearing = clearing;
    }

    public char getCode()
    {
        return code;
    }

    public void setCode(char code)
    {
        this.code = code;
    }

    public AccountContext getContext()
    {
        return context;
    }

    public void setContext(AccountContext context)
    {
        this.context = context;
    }

    public boolean isPersonal()
    {
        return personal;
    }

    public void setPersonal(boolean personal)
    {
        this.personal = personal;
    }

    /** Drops a clearing that the clearing settings no longer know for the account. */
    public void refresh()
    {
        if (clearing != ClearingAttrib.NONE && !ClientApp.getInstance().getClearingSettings().hasClearing(account))
        {
            clearing = ClearingAttrib.NONE;
        }
    }

    public Allocation copy()
    {
        try
        {
            return (Allocation) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString()
    {
        return account + "=" + amount;
    }
}
