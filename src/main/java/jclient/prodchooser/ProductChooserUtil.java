package jclient.prodchooser;

import java.util.Collection;

import elrelin.CachedValue;

import feature.rss.newswire.NewswireSource;

/**
 * Helpers of the product chooser.
 */
public final class ProductChooserUtil {

    private ProductChooserUtil() {
    }

    /**
     * @param source a news source
     * @return the id of the product the source is sold as
     */
    public static String getProductId(NewswireSource source) {
        return source.sourceCode();
    }

    /**
     * Builds the chooser's list from the looked-up definitions, keeping the earlier selection.
     *
     * @param value the lookup's result
     * @param productId the product
     * @param selected the ids selected so far
     * @return the list
     */
    public static ContractList createContractList(CachedValue value, String productId, Collection<String> selected) {
        return new ContractList(productId, value.getDefinitions(), selected);
    }
}
