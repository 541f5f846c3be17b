/*
 * Holds two clocks, a storage, a config and a raw Provider, each assigned once in the constructor;
 * the provider is kept as given and its get is not called here.
 */
package app.data;

import javax.inject.Provider;

import time.Clock;

public class SessionHandle {
    private final Clock clock;

    private final Clock otherClock;

    private final Storage storage;

    private final Config config;

    private final Provider delegateProvider;

    public SessionHandle(Clock clock, Clock otherClock, Storage storage, Config config, Provider delegateProvider) {
        this.clock = clock;
        this.otherClock = otherClock;
        this.storage = storage;
        this.config = config;
        this.delegateProvider = delegateProvider;
    }
}
