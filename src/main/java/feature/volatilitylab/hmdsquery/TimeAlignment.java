package feature.volatilitylab.hmdsquery;

/**
 * Which end of its period a history query's date names.
 */
public enum TimeAlignment {
  START,
  END
}
