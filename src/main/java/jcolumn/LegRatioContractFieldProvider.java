/*
 * Supplies a contract field list that always starts with the leg ratio details tag, followed by
 * the description column's fields for this row and layout.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractFieldTag;
import jclient.Position;
import jclient.RowBase;

import jfix.Security;

import jutils.Log;

class LegRatioContractFieldProvider extends DefaultContractFieldProvider {

	final Position item;
	final Layout layout;
	final ContractSingleDescColumn descColumn;

	LegRatioContractFieldProvider(
			ContractSingleDescColumn descColumn,
			Position item,
			Layout columnLayout) {
		this.descColumn = descColumn;
		this.item =  item;
		this.layout =  columnLayout;
	}

	@Override
	public List<ContractFieldTag> getFields(Security sec) {
		List<ContractFieldTag> result = new ArrayList<ContractFieldTag>();
		result.add(ContractFieldTag.LEG_RATIO_DETAILS);
		// Description fields are skipped only for a RowBase row whose label fails Log.hasValue;
		// any other item gets them.
		if ((!(item instanceof RowBase)) ||
				(Log.hasValue(((RowBase) item).getLabel()))) {
			result.addAll(descColumn.descriptionFields(
					sec, layout, item));
		}
		return result;
	}
}
