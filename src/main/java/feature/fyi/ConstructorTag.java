package feature.fyi;

// Marker parameter type for the package-private constructor of PbFyiManager.
class ConstructorTag {}
