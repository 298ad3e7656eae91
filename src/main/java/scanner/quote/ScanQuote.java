package scanner.quote;

import jclient.Instrument2;

import scanner.Contract;
import scanner.ContractData;

/**
 * The quote item of one contract of a scan's results: the contract and the instrument whose
 * market data the quote shows.
 */
public class ScanQuote implements ContractData
{
    private final Contract contract;
    private volatile Instrument2 instrument;


    public ScanQuote(Contract contract)
    {
        this.contract = contract;
    }


    @Override
    public Contract getContract()
    {
        return contract;
    }


    public Instrument2 getInstrument()
    {
        return instrument;
    }


    public void setInstrument(Instrument2 instrument)
    {
        this.instrument = instrument;
    }


    /** Lets go of the instrument once the item left the registry. */
    public void release()
    {
        instrument = null;
    }
}
