package feature.clearing;

/**
 * The resolver of the quaternary clearing items (see ClearingUtils.getQuaternaryResolver()).
 */
public class QuaternaryResolverImpl extends AccountResolver {
}
