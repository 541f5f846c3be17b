package app.data;

import android.content.Context;

public final class DeviceIdFactory implements n0.b_2 {
    private final x1.a_2 contextProvider;

    public DeviceIdFactory(x1.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceIdFactory create(x1.a_2 contextProvider) {
        return new DeviceIdFactory(contextProvider);
    }

    public static String provideDeviceId(Context context) {
        return (String) n0.d_2.c(DeviceIdSource.fromContext(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // The id is read from the context on every get(); this factory keeps no copy between
        // calls.
        return provideDeviceId((Context) contextProvider.get());
    }
}
