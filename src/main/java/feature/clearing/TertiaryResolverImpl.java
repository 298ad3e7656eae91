package feature.clearing;

/**
 * The resolver of the tertiary clearing items (see ClearingUtils.getTertiaryResolver()).
 */
public class TertiaryResolverImpl extends AccountResolver {
}
