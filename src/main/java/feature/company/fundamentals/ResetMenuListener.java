/*
 * Handles the confirm prompt for resetting one data type's settings. OK resets the saved state
 * under the type's settings key and fires a table-data-changed event on the owning picker's model;
 * cancel does nothing.
 */
package feature.company.fundamentals;

import feature.selector.menu.OkCancelListener;

import jclient.ClientApp;

class ResetMenuListener
    implements OkCancelListener {

	final feature.company.fundamentals.types.FundamentalsDataType type;

	final SectionMouseListener mouseListener;

	ResetMenuListener( final SectionMouseListener mouseListener, final feature.company.fundamentals.types.FundamentalsDataType type ) {
        this.mouseListener = mouseListener;
        this.type = type;
    }

    @Override
	public void onCancel() {
    }

    @Override
	public void onOK() {
        ClientApp.instance().getSaveState().reset( type.getSettingsKey(), true );
        SectionPickerDialog.getModel( mouseListener.owner ).fireTableDataChanged();
    }
}
