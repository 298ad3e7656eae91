package com.ib.jolt.ref.dividend;

/** Empty marker class. */
class SyntheticAccessTag {
}
