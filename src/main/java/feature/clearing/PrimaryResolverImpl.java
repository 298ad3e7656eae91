package feature.clearing;

/**
 * The resolver of the primary clearing items (see ClearingUtils.getPrimaryResolver()).
 */
public class PrimaryResolverImpl extends AccountResolver {
}
