package jfix;

import java.util.List;

import jclient.ContractFieldTag;

/**
 * A security as the contract columns describe it: the fields that its description shows, in
 * order.
 */
public interface Security
{
	List<ContractFieldTag> fieldTags();
}
