package feature.volatilitylab.base;

/** A volatility lab content that limits the strikes it shows. */
public interface StrikeAware {
  StrikeSelectionSetting getStrikeSelection();
}
