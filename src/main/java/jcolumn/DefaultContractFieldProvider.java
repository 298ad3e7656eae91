package jcolumn;

import java.util.List;

import jclient.ContractFieldTag;

import jfix.Security;

/**
 * A default implementation, just uses the security's own fields in
 * their order.
 */
public class DefaultContractFieldProvider implements TextContext {

	/**
	 * Default implementation.
	 */
	public static final TextContext DEFAULT = new DefaultContractFieldProvider();

	@Override
	public List<ContractFieldTag> getFields(Security sec) {
		// The order follows the security's own fieldTags(). Subclasses build a new list instead.
		return sec.fieldTags();
	}
}
