package app.data;

import time.Clock;

/**
 * Each get() builds a new SessionHandle from fresh clock, storage and config values;
 * delegateProvider itself is passed on, so the handle decides when to read it.
 */
public final class SessionFactory implements n0.b_2 {
    private final x1.a_2 clockProvider;

    private final x1.a_2 otherClockProvider;

    private final x1.a_2 storageProvider;

    private final x1.a_2 configProvider;

    private final x1.a_2 delegateProvider;


    public SessionFactory(x1.a_2 clockProvider, x1.a_2 otherClockProvider, x1.a_2 storageProvider, x1.a_2 configProvider, x1.a_2 delegateProvider) {
        this.clockProvider = clockProvider;
        this.otherClockProvider = otherClockProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.delegateProvider = delegateProvider;
    }

    public static SessionFactory create(x1.a_2 clockProvider, x1.a_2 otherClockProvider, x1.a_2 storageProvider, x1.a_2 configProvider, x1.a_2 delegateProvider) {
        return new SessionFactory(clockProvider, otherClockProvider, storageProvider, configProvider, delegateProvider);
    }

    public static SessionHandle createInstance(Clock clock, Clock otherClock, Object storage, Object config, x1.a_2 delegateProvider) {
        // Storage and config arrive as Object; a provider yielding another type fails here with
        // ClassCastException.
        return new SessionHandle(clock, otherClock, (Storage) storage, (Config) config, delegateProvider);
    }

    @Override
    public SessionHandle get() {
        return createInstance((Clock) clockProvider.get(), (Clock) otherClockProvider.get(), storageProvider.get(), configProvider.get(), delegateProvider);
    }
}
