/*
 * Last step of the HTTP chain: takes the Retrofit.Builder from RetrofitBuilderProvider together
 * with LogOptions and lets HttpModule build the Retrofit instance.
 */
package app.network;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.network.options.ClientOptions;

public final class RetrofitProvider implements Provider<Retrofit> {

  @Override
  public Retrofit get() {
    // Each get() pulls a fresh builder and log options and calls the module again, so nothing is
    // cached in this class.
    return provideRetrofit(module, builder.get(), logOptions.get());
  }

  private final HttpModule module;

  private final Provider<Retrofit.Builder> builder;

  private final Provider<ClientOptions.LogOptions> logOptions;

  public RetrofitProvider(HttpModule module, Provider<Retrofit.Builder> builder,
      Provider<ClientOptions.LogOptions> logOptions) {
    this.module = module;
    this.builder = builder;
    this.logOptions = logOptions;
  }


  public static Retrofit provideRetrofit(HttpModule instance, Retrofit.Builder builder,
      ClientOptions.LogOptions logOptions) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofit(builder, logOptions));
  }
}
