/*
 * Receiver for contract list changes: additions, removals, replacements and a full selection.
 */
package veldaren.contract;

import java.util.List;

import jclient.Instrument2;

public interface ContractSink
{
    public void addContracts(List<Instrument2> contracts);
    public void removeContracts(List<Instrument2> contracts);
    public void replaceContracts(List<Instrument2> contracts);
    public void selectContracts(List<Instrument2> contracts);
}
