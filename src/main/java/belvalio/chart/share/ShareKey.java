package belvalio.chart.share;

/**
 * The key charts share their trendlines and markers under: the contract's key, with the bar size
 * where the share mode binds shares to it (null where it does not).
 */
public final class ShareKey {

    private final String contractKey;
    private final Long barSize;

    public ShareKey(String contractKey, Long barSize) {
        this.contractKey = contractKey;
        this.barSize = barSize;
    }

    public String getContractKey() {
        return contractKey;
    }

    public Long getBarSize() {
        return barSize;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShareKey)) {
            return false;
        }
        ShareKey other = (ShareKey) o;
        return contractKey.equals(other.contractKey)
                && (barSize == null ? other.barSize == null : barSize.equals(other.barSize));
    }

    @Override
    public int hashCode() {
        return contractKey.hashCode() * 31 + (barSize == null ? 0 : barSize.hashCode());
    }

    @Override
    public String toString() {
        return barSize == null ? contractKey : contractKey + "@" + barSize;
    }
}
