package jcolumn;

import java.util.List;

import jclient.ContractFieldTag;

import jfix.Security;

/**
 * Chooses which fields of a security describe it, and in which order.
 */
public interface TextContext {

    List<ContractFieldTag> getFields(Security security);
}
