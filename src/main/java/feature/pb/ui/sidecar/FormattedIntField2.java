/*
 * Text field whose filterText passes input through NumberText.normalize, and which keeps a
 * reference to its owning VehicleSidecarItem.
 */
package feature.pb.ui.sidecar;

import jtable.basic.NumberText;

import veldaren.FilteredTextField;

class FormattedIntField2 extends FilteredTextField {

    final VehicleSidecarItem owner;

    FormattedIntField2(VehicleSidecarItem owner, int columns) {
        super(columns);
        this.owner = owner;
    }

    @Override
    protected String filterText(String s) {
        return NumberText.normalize(s);
    }

}
