package app.version;

/**
 * A library name with its version, as contributed to the user-agent string.
 */
public abstract class LibraryVersion {

    static LibraryVersion create(String name, String version) {
        return new LibraryVersionValue(name, version);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
