package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

import java.util.Objects;

/**
 * Names one stream of reference data: what kind of data (dividends, interest, price) for which
 * contract or currency.
 */
@DontObfuscate
public final class ChannelKey implements Comparable<ChannelKey> {

   private final String kind;
   private final String id;

   public ChannelKey(String kind, String id) {
      this.kind = kind;
      this.id = id;
   }

   public String getKind() {
      return kind;
   }

   public String getId() {
      return id;
   }

   @Override
   public int compareTo(ChannelKey other) {
      int c = kind.compareTo(other.kind);
      return c != 0 ? c : id.compareTo(other.id);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof ChannelKey && kind.equals(((ChannelKey)other).kind) && id.equals(((ChannelKey)other).id);
   }

   @Override
   public int hashCode() {
      return Objects.hash(kind, id);
   }

   @Override
   public String toString() {
      return kind + ":" + id;
   }
}
