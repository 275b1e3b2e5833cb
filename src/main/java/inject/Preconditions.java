/*
 * Null checks for the injection code. The requireNonNull variants and checkNotNullFromProvider
 * throw NullPointerException, the latter with a fixed provider message, and otherwise return the
 * argument unchanged.
 */
package inject;

import java.util.Objects;

public final class Preconditions {
  private Preconditions() {}

  public static <T> T requireNonNull(T instance) {
    return Objects.requireNonNull(instance);
  }

  public static <T> T requireNonNull(T instance, String nullPointerExceptionMessage) {
    return Objects.requireNonNull(instance, nullPointerExceptionMessage);
  }

  public static <T> T checkNotNullFromProvider(T instance) {
    return Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T> void checkSet(T setup, final Class<T> moduleClass) {
      // A null setup throws IllegalStateException; for example, AboutNameModule.class gives
      // "app.about.AboutNameModule must be set".
      if (setup == null) {
          throw new IllegalStateException(moduleClass.getCanonicalName() + " must be set");
      }
  }
}
