package app.data;

import android.content.Context;

public final class ConfigFactory implements n0.b_2 {
    private final x1.a_2 contextProvider;

    private final x1.a_2 nameProvider;

    private final x1.a_2 valueProvider;


    public ConfigFactory(x1.a_2 contextProvider, x1.a_2 nameProvider, x1.a_2 valueProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.valueProvider = valueProvider;
    }

    public static ConfigFactory create(x1.a_2 contextProvider, x1.a_2 nameProvider, x1.a_2 valueProvider) {
        return new ConfigFactory(contextProvider, nameProvider, valueProvider);
    }

    public static Config createInstance(Context context, String name, int value) {
        return new Config(context, name, value);
    }

    @Override
    public Config get() {
        // The value provider must yield a non-null Integer, or unboxing throws
        // NullPointerException; every call builds a new Config.
        return createInstance((Context) contextProvider.get(), (String) nameProvider.get(), ((Integer) valueProvider.get()).intValue());
    }
}
