package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * Static factories only; the private constructor prevents instances.
 */
public class LibraryComponents {

    /**
     * Functional interface for supplying a version string given a {@link Context}.
     *
     * <p>Used when the version string depends on the {@link Context}
     */
    public interface VersionSupplier<T> {

        String versionFor(T input);
    }

    private LibraryComponents() {}

    /**
     * Create a {@link Component} that contributes the given library version.
     *
     * @param library The library name
     * @param version The library version
     * @return A Component to be registered
     */
    public static Component<?> forLibrary(String library, String version) {
        return Component
                .intoSet(LibraryVersion.create(library, version), LibraryVersion.class);
    }

    /**
     * Unlike forLibrary, the version is computed only when the container builds the component,
     * from its required Context.
     */
    public static Component<?> fromContext(String library, VersionSupplier<Context> supplier) {
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> createFromContext(library, supplier, container))
                .build();
    }

    /**
     * Takes the raw supplier type; the supplier receives the Context held by the container.
     */
    public static LibraryVersion createFromContext(String library, VersionSupplier supplier, ComponentContainer container) {
        return LibraryVersion.create(library, supplier.versionFor(container.get(Context.class)));
    }

}
