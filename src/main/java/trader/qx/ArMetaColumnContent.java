package trader.qx;

import java.util.ArrayList;

/**
 * The contract columns of a quote matrix, left to right.
 */
public class ArMetaColumnContent extends ArrayList<MetaColumnContent> {
}
