package feature.volatilitylab.base;

/** A volatility lab content that holds a selection of option expiries. */
public interface ExpiresAware {
  OptionExpiresSetting getExpiresSetting();
}
