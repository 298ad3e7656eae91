package feature.clearing;

/**
 * The resolver of the secondary clearing items (see ClearingUtils.getSecondaryResolver()).
 */
public class SecondaryResolverImpl extends AccountResolver {
}
