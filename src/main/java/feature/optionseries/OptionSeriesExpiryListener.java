package feature.optionseries;

/**
 * Passes the value received for an expiration on to the single expiry as its rate.
 */
class OptionSeriesExpiryListener implements jalrotor.models.Callback<solleza.data.ExpiryValue>   
{
    /** The expiry. */
     final OptionSeriesSingleExpiry expiry;

    /**
     * Instantiates a new option series expiry listener.
     *
     * @param expiry the expiry
     */
    OptionSeriesExpiryListener(OptionSeriesSingleExpiry expiry) {
        this.expiry = expiry;
    }

    @Override
    public synchronized void execute(solleza.data.ExpiryValue item) {
        expiry.setRate(item.getValue());
    }
}
