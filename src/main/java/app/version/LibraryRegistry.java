package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of library versions registered at runtime, outside the component container.
 */
public class LibraryRegistry {

    /**
     * Volatile makes the double-checked locking in getInstance work: another thread never sees a
     * reference to a registry that is not fully constructed.
     */
    private static volatile LibraryRegistry instance;

    private final Set<LibraryVersion> versions = new HashSet<>();

    LibraryRegistry() {
    }

    public static LibraryRegistry getInstance() {
        // Reads the volatile field once on the fast path, so a registry that already exists is
        // returned without taking the lock.
        LibraryRegistry localInstance = instance;
        if (localInstance == null) {
            synchronized (LibraryRegistry.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new LibraryRegistry();
                }
            }
        }
        return localInstance;
    }

    public void registerVersion(String libraryName, String version) {
        synchronized (versions) {
            versions.add(LibraryVersion.create(libraryName, version));
        }
    }

    Set<LibraryVersion> getRegisteredVersions() {
        synchronized (versions) {
            // The copy is made under the lock, so registrations that happen later do not change
            // the set the caller holds.
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
