package feature.volatilitylab.base;

/** A volatility lab content that shows a set of standard and user-picked days. */
public interface CustomDaysAware {
  CustomDaysContent getCustomDaysContent();
}
