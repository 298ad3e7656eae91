package feature.optionseries;

import jclient.ExpiryDetails;

/**
 * Listen for exchange hours for a contract. When liquid hours are initialized,
 * obtain the contract's trading hours details so that it knows the expiration
 * time.
 */
class OptionSeriesFeedListener implements feature.lh.LiquidHoursCallback 
{

    /** The expiry. */
     final OptionSeriesSingleExpiry expiry;

    /**
     * Instantiates a new option series feed listener.
     *
     * @param expiry the expiry
     */
    OptionSeriesFeedListener(OptionSeriesSingleExpiry expiry) {
        this.expiry = expiry;
    }


    @Override
    public void onLiquidHours(feature.lh.LiquidHours hours) {
        final ExpiryDetails details = OptionSeriesSingleExpiry.contractOf(expiry).getDetails(hours);
        // Without details for these hours the expiry time stays unset, and days to expiry keep
        // counting to the expiry date.
        if (details == null) {
            return;
        }
        OptionSeriesSingleExpiry.setExpiryTime(expiry, details.getExpiryTime());
        // Must follow setting the time, since the day count reads it.
        expiry.updateDaysToExpiry();
    }

    @Override
    public void onUnavailable() {
        // nop
    }
}
