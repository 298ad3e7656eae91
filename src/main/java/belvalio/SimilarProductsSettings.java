/*
 * Holds the similar-products scan list and a maximum item count that defaults to 50.
 */
package belvalio;

import scanner.similarproducts.SimilarProductsScanList;

/**
 * Holder for similar products scanner settings.
 */
public class SimilarProductsSettings {
    public int getMaxItems() {
        return m_maxItems;
    }

    public void setMaxItems(int max) {
        m_maxItems = max;
    }

    /**
     * Created lazily, so this never returns null, even after setSimilarProducts(null).
     */
    public SimilarProductsScanList getSimilarProducts(){
        if (m_similarProducts == null)
            m_similarProducts = new SimilarProductsScanList();
        return m_similarProducts;
    }

    public void setSimilarProducts(SimilarProductsScanList sim){
        m_similarProducts = sim;
    }

    private SimilarProductsScanList m_similarProducts;
    private int m_maxItems = 50;
}
