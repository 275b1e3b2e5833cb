/*
 * Supplies the GsonBuilder that GsonProvider turns into a Gson; each get() calls HttpModule again,
 * and a null result throws NullPointerException.
 */
package app.network;

import com.google.gson.GsonBuilder;

import javax.inject.Provider;

public final class GsonBuilderProvider implements Provider<GsonBuilder> {

  @Override
  public GsonBuilder get() {
    return provideGsonBuilder(module);
  }

  private final HttpModule module;

  public GsonBuilderProvider(HttpModule module) {
    this.module = module;
  }


  public static GsonBuilder provideGsonBuilder(HttpModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGsonBuilder());
  }
}
