/*
 * Sized record subscription for an instrument whose width and height can only grow. register adds
 * it as a record listener and adds it to the instrument's records with its current width. destroy
 * reverses both steps. Entries sort by height, and keepAliveAllowed is always false.
 */
package portfolio;

import jclient.Instrument2;
import jclient.RecordListener;
import jclient.RecordUpdate;
import jclient.record.RecordSubscription;
import jclient.record.SizedSubscription;
import twslaunch.trader.common.AccountSearchListener;

class PortfolioUpdateEntry extends RecordSubscription implements RecordListener, AccountSearchListener, SizedSubscription, Comparable<PortfolioUpdateEntry> {



    final Instrument2 manager;
    int width, height;

    @Override
    public void onRecord(RecordUpdate listener) {

    }

    @Override
    public boolean keepAliveAllowed() {
        return false;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    PortfolioUpdateEntry(Instrument2 manager, int width, int height) {
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    /**
     * Each dimension keeps the larger value: an entry of 10×5 expanded to 8×7 becomes 10×7.
     */
    @Override
    public void expandTo(int width, int height) {
        this.width = Math.max(this.width, width);
        this.height = Math.max(this.height, height);
    }

    /**
     * Passes the width as it is at the time of this call.
     */
    void register() {
        manager.addRecordListener((RecordListener) this);
        manager.getRecords().add(this, getWidth());
    }

    /**
     * Orders entries by height, smallest first.
     */
    @Override
    public int compareTo(PortfolioUpdateEntry o) {
        return this.height - o.height;
    }

    /**
     * Undoes register: the entry is removed from the records and detached from the instrument.
     */
    @Override
    public void destroy() {
        manager.getRecords().remove(this);
        manager.detach(this);
    }
}
