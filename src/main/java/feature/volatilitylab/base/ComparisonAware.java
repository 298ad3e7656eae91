package feature.volatilitylab.base;

/** A volatility lab content that compares its underlying with other underlyings. */
public interface ComparisonAware {
  ComparisonContent getComparisonContent();
}
