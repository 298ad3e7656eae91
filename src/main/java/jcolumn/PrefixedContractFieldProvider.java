/*
 * Builds a field list that starts with the contract prefix tag. Unless the row is a label-less
 * RowBase, the list continues with the description column's fields for this item and layout.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractFieldTag;
import jclient.Position;
import jclient.RowBase;

import jfix.Security;

import jutils.Log;

/**
 * Prefixes the fields with {@link ContractFieldTag#CONTRACT_PREFIX}.
 */
class PrefixedContractFieldProvider extends DefaultContractFieldProvider {

	final Position item;
	final Layout layout;
	final ContractSingleDescColumn descColumn;

	PrefixedContractFieldProvider(
			ContractSingleDescColumn descColumn,
			Position item,
			Layout layout) {
		this.descColumn = descColumn;
		this.item =  item;
		this.layout =  layout;
	}

	@Override
	public List<ContractFieldTag> getFields(Security sec) {
		List<ContractFieldTag> result = new ArrayList<ContractFieldTag>();
		result.add(ContractFieldTag.CONTRACT_PREFIX);
		// A non-RowBase item always gets the description fields; a RowBase gets them only when
		// Log.hasValue accepts its label.
		if ((!(item instanceof RowBase)) ||
				(Log.hasValue(((RowBase) item).getLabel()))) {
			result.addAll(descColumn.descriptionFields(
					sec, layout, item));
		}
		return result;
	}

}
