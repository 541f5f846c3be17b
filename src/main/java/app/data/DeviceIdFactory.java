/*
 * Supplies a device ID string for injection by asking DeviceIdSource to derive it from the Context
 * that the provider yields on each call.
 */
package app.data;

import android.content.Context;

public final class DeviceIdFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    public DeviceIdFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceIdFactory create(javax.inject.Provider contextProvider) {
        return new DeviceIdFactory(contextProvider);
    }

    public static String provideDeviceId(Context context) {
        // A null ID is rejected with a NullPointerException carrying this message rather than
        // being injected.
        return (String) dagger.internal.Preconditions.checkNotNull(DeviceIdSource.fromContext(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideDeviceId((Context) contextProvider.get());
    }
}
