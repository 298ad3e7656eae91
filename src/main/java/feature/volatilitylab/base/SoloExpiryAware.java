package feature.volatilitylab.base;

/** A volatility lab content that shows one expiry over several days. */
public interface SoloExpiryAware {
  SoloExpirySetting getSoloExpirySetting();
}
