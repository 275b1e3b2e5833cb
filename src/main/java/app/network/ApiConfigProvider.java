/*
 * Builds a NetworkModule.ConfigBuilder from the module and a Context, fetching the Context from
 * its provider on every get().
 */
package app.network;

import android.content.Context;

import javax.inject.Provider;

public final class ApiConfigProvider implements Provider<NetworkModule.ConfigBuilder> {

  @Override
  public NetworkModule.ConfigBuilder get() {
    return provideApiConfig(module, context.get());
  }

  private final NetworkModule module;

  private final Provider<Context> context;

  public ApiConfigProvider(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }


  /**
   * Throws NullPointerException through checkNotNullFromProvides if provideConfigBuilder returns
   * null.
   */
  public static NetworkModule.ConfigBuilder provideApiConfig(NetworkModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConfigBuilder(context));
  }
}
