/*
 * Exposes the AboutNameModule string as a Provider. get delegates to createName, which passes the
 * string through checkNotNullFromProvider and throws on null.
 */
package app.about;

import javax.inject.Provider;

import inject.Preconditions;

public final class AboutViewModelNameProvider implements Provider {
    @Override
    public String get() {
        return createName();
    }

    public static String createName() {
        return Preconditions.checkNotNullFromProvider(AboutNameModule.provideViewModelName());
    }
}
