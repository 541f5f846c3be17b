/*
 * Builds a SessionHandle for injection from two clocks, a storage object and a config taken from
 * providers, plus the delegate provider itself. Every get call reads the providers again and
 * returns a new handle.
 */
package app.data;

import time.Clock;

public final class SessionFactory implements dagger.internal.Factory {
    private final javax.inject.Provider clockProvider;

    private final javax.inject.Provider otherClockProvider;

    private final javax.inject.Provider storageProvider;

    private final javax.inject.Provider configProvider;

    private final javax.inject.Provider delegateProvider;


    public SessionFactory(javax.inject.Provider clockProvider, javax.inject.Provider otherClockProvider, javax.inject.Provider storageProvider, javax.inject.Provider configProvider, javax.inject.Provider delegateProvider) {
        this.clockProvider = clockProvider;
        this.otherClockProvider = otherClockProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.delegateProvider = delegateProvider;
    }

    public static SessionFactory create(javax.inject.Provider clockProvider, javax.inject.Provider otherClockProvider, javax.inject.Provider storageProvider, javax.inject.Provider configProvider, javax.inject.Provider delegateProvider) {
        return new SessionFactory(clockProvider, otherClockProvider, storageProvider, configProvider, delegateProvider);
    }

    /**
     * storage and config arrive as Object and are cast to Storage and Config here, so a value of
     * any other type fails with ClassCastException.
     */
    public static SessionHandle createInstance(Clock clock, Clock otherClock, Object storage, Object config, javax.inject.Provider delegateProvider) {
        return new SessionHandle(clock, otherClock, (Storage) storage, (Config) config, delegateProvider);
    }

    @Override
    public SessionHandle get() {
        // delegateProvider is passed on without calling get, so the handle decides when and how
        // often it obtains the delegate.
        return createInstance((Clock) clockProvider.get(), (Clock) otherClockProvider.get(), storageProvider.get(), configProvider.get(), delegateProvider);
    }
}
