package feature.volatilitylab.skew;

/**
 * The id of one of a loader's data requests: what it is for and its day.
 */
class RequestId {
  final String name;
  final String day;

  RequestId(String name, String day) {
    this.name = name;
    this.day = day;
  }

  @Override
  public String toString() {
    return name + "@" + day;
  }
}
