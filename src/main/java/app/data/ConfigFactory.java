/*
 * Supplies Config objects for injection: get reads a Context, a name and an Integer value from
 * three providers and builds a new Config, while createInstance builds one straight from plain
 * arguments.
 */
package app.data;

import android.content.Context;

public final class ConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider nameProvider;

    private final javax.inject.Provider valueProvider;


    public ConfigFactory(javax.inject.Provider contextProvider, javax.inject.Provider nameProvider, javax.inject.Provider valueProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.valueProvider = valueProvider;
    }

    public static ConfigFactory create(javax.inject.Provider contextProvider, javax.inject.Provider nameProvider, javax.inject.Provider valueProvider) {
        return new ConfigFactory(contextProvider, nameProvider, valueProvider);
    }

    public static Config createInstance(Context context, String name, int value) {
        return new Config(context, name, value);
    }

    @Override
    public Config get() {
        // Providers are read on every call, so each get returns a fresh Config; a null from
        // valueProvider fails with NullPointerException when it is unboxed.
        return createInstance((Context) contextProvider.get(), (String) nameProvider.get(), ((Integer) valueProvider.get()).intValue());
    }
}
