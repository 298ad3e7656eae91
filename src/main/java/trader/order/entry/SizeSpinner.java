package trader.order.entry;

import javax.swing.JComponent;
import javax.swing.SpinnerModel;

import norrivio.attribs.format.CashQuantityFormat;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.record.KeepAlivePreference;

import veldaren.spinner.InstrumentSpinnerModel;
import veldaren.spinner.QuantitySpinner;

import jutils.Log;
import jutils.SizeFormat;

import trader.common.TraderException;

/**
 * SizeSpinner is a QuantitySpinner that checks the size through its owner
 * whenever the value changes and, if the check fails, shows the error and
 * restores the owner's last valid size in the editor.
 */
class SizeSpinner extends QuantitySpinner
{
    /**
     * owner the owner of this size spinner
     */
    final SizeSpinnerOwner owner;

    /**
     * Constructor
     * @param owner the owner to which this class belongs to
     * @param order the open order
     */
    public SizeSpinner(final SizeSpinnerOwner owner, final OpenOrder order)
    {
        super(order);
        this.owner = owner;
    }

    /**
     * Creates the editor for the spinner
     * @param model the value model of the spinner
     * @return the created editor of the spinner
     */
    @Override
    protected JComponent createEditor(SpinnerModel model)
    {
        // The spinner is passed twice, once in each role the editor takes.
        return new SizePanel.JtsSizeSpinnerWithCashQty.SizeEditor(this, this);
    }

    /**
     * @return the format for the size values, or null when the
     * instrument does not use a cash quantity.
     */
    @Override
    protected SizeFormat createFormatter()
    {
        SizeFormat format = null;
        // With a quantity model, a format is made only for cash-quantity instruments. Undefined or
        // non-cash instruments give null. The superclass formatter is used only when there is no
        // model.
        if(getQuantityModel() != null)
        {
            InstrumentSpinnerModel model = (InstrumentSpinnerModel) getQuantityModel();
            Instrument2 instrument = model.getInstrument();
            if (!Instrument2.isUndefined(instrument))
            {
               boolean isCashQty = instrument.isCashQuantity();
               if (isCashQty)
               {
                   // Cash quantity needs both the instrument flag and the cash-quantity flag in
                   // its AS_IS details.
                   isCashQty = Log.isSet(instrument.getDetails().get(
                        KeepAlivePreference.AS_IS).getCashQuantity());
               }

               if (isCashQty)
               {
                      format = new CashQuantityFormat(getOrder());
               }
            }
        }
        else
        {
            format = super.createFormatter();
        }
        return format;
    }

    /**
     * Checks the new size through the owner; on failure the error is shown
     * and the owner's last valid size is put back.
     */
    @Override
    protected void onValueChanged()
    {
        try
        {
            // super.onValueChanged runs only after the owner accepts the size, so a rejected value
            // never reaches it.
            owner.checkSize();
            super.onValueChanged();
        }
        catch (TraderException ex)
        {
            Log.showError(getParent(), ex.getDisplayMessage());
            // The editor is reset to the owner's last valid size, not to the previous spinner
            // value.
            setQuantity(owner.getLastValidSize());
        }
    }
}
