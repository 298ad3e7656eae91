package talrenex;

/** Empty marker class: it tells a constructor apart, and the constructor that takes it does not read it. */
class AccessTag {
}
