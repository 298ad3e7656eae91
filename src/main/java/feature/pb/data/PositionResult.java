package feature.pb.data;

/**
 * One position result of a portfolio builder scanner request.
 */
public class PositionResult {
}
