/*
 * Builds the user-agent string from library versions. component() asks the container for every
 * LibraryVersion contribution, and create pairs that set with LibraryRegistry.getInstance(). The
 * constructor joins the set once into libraryList. getUserAgent appends the registry's versions,
 * read again on each call, after that fixed list.
 */
package app.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionInfo implements UserAgentPublisher {
    public final String libraryList;
    public final app.version.LibraryRegistry registry;

    public LibraryVersionInfo(Set<app.version.LibraryVersion> libraries, app.version.LibraryRegistry registry) {
        this.libraryList = joinLibraries(libraries);
        this.registry = registry;
    }

    public static Component<UserAgentPublisher> component() {
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(app.version.LibraryVersion.class))
                .factory(container -> create(container))
                .build();
    }

    public static UserAgentPublisher create(ComponentContainer container) {
        Set<app.version.LibraryVersion> libraries = container.setOf(app.version.LibraryVersion.class);
        app.version.LibraryRegistry registry = app.version.LibraryRegistry.getInstance();

        return new LibraryVersionInfo(libraries, registry);
    }

    /**
     * Each entry becomes name/version, with one space between entries, in the set's iteration
     * order. For example, {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    public static String joinLibraries(Set<app.version.LibraryVersion> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<app.version.LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            app.version.LibraryVersion info = iterator.next();
            sb.append(info.getLibraryName());
            sb.append('/');
            sb.append(info.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }


    @Override
    public String getUserAgent() {
        // Registry versions are joined on each call, so versions registered after construction
        // still appear. If the injected set was empty, the result then starts with a space.
        if (registry.getRegisteredVersions().isEmpty()) {
            return libraryList;
        }

        return libraryList + " " + joinLibraries(registry.getRegisteredVersions());
    }
}
