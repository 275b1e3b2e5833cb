package com.talbeto.sdk;

/**
 * Provides a set of methods and listeners for managing log operations
 */

public interface TGLogManager  {

    void abortExport();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /**
     * Results arrive only through Listener callbacks, since neither overload returns anything.
     */
    void export(int start, int end);

    void export(int start);

    interface Listener{
        void onStart();
        void onResponse(byte[] bytes);
        void onCompleted();
        void onError(Throwable throwable);
    }

}
