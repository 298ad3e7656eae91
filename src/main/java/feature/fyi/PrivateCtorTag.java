package feature.fyi;

// Marker parameter type for the package-private constructor of ConfigKey.
class PrivateCtorTag {}
