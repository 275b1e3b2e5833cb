/*
 * Accumulates contributions in a list, in order and with duplicates, and turns them into a
 * read-only Set. Adding null throws NullPointerException with a fixed message.
 */
package inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SetBuilder<T> {
  public final List<T> contributions;

  public SetBuilder(int size) {
    this.contributions = new ArrayList<T>(size);
  }

  public static <T> SetBuilder<T> builder(int size) {
    return new SetBuilder<T>(size);
  }

  public SetBuilder<T> add(T t) {
    contributions.add(Preconditions.requireNonNull(t, "Set contributions cannot be null"));
    return this;
  }

  public Set<T> build() {
    switch (contributions.size()) {
      case 0:
        return Collections.emptySet();
      case 1:
        return Collections.singleton(contributions.get(0));
      // Two or more entries are copied into a HashSet, so duplicates collapse and order is lost:
      // adding a, b, a yields {a, b}.
      default:
        return Collections.unmodifiableSet(new HashSet<>(contributions));
    }
  }
}
