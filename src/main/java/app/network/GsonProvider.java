/*
 * Builds the Gson that RetrofitBuilderProvider consumes, from a GsonBuilder and a
 * ClientOptionsBuilder that are both pulled from their providers on each get(). HttpModule does
 * the assembly; this class only wires the inputs and rejects a null result.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import app.network.options.ClientOptions;

public final class GsonProvider implements Provider<Gson> {

  @Override
  public Gson get() {
    return provideGson(module, gsonBuilder.get(), clientOptionsBuilder.get());
  }

  private final HttpModule module;

  private final Provider<GsonBuilder> gsonBuilder;

  private final Provider<ClientOptions.ClientOptionsBuilder> clientOptionsBuilder;

  public GsonProvider(HttpModule module, Provider<GsonBuilder> gsonBuilder,
      Provider<ClientOptions.ClientOptionsBuilder> clientOptionsBuilder) {
    this.module = module;
    this.gsonBuilder = gsonBuilder;
    this.clientOptionsBuilder = clientOptionsBuilder;
  }


  /**
   * Being static, this can be called with ready values without going through the Provider fields;
   * it throws NullPointerException if the module returns null.
   */
  public static Gson provideGson(HttpModule instance, GsonBuilder gsonBuilder,
      ClientOptions.ClientOptionsBuilder clientOptionsBuilder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson(gsonBuilder, clientOptionsBuilder));
  }
}
