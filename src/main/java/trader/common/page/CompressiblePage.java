package trader.common.page;

/**
 * A page of several tables that can be shown compressed into one.
 */
public interface CompressiblePage {

    boolean canSwitchToCompressedView();
}
