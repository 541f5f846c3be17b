/*
 * Robolectric tests for three factories, each built by its static create from lambda providers.
 * Each test checks that get builds a new object or reads the value again at every call, and how
 * get fails on a null int, a null device id or a storage of the wrong type.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.provider.Settings;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import time.Clock;

@RunWith(RobolectricTestRunner.class)
public class DataFactoriesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configFactoryBuildsANewConfigAtEachCall() {
        ConfigFactory factory = ConfigFactory.create(() -> context, () -> "level", () -> 3);
        Config config = factory.get();
        assertNotNull(config);
        assertNotSame(config, factory.get());

        // Only the int input is null; the expected NullPointerException matches unboxing a null
        // Integer into Config's int parameter.
        assertThrows(NullPointerException.class, ConfigFactory.create(() -> context, () -> "level", () -> null)::get);
    }

    @Test
    public void deviceIdFactoryReadsTheIdAtEachCall() {
        DeviceIdFactory factory = DeviceIdFactory.create(() -> context);
        // Robolectric lets the test write the secure ANDROID_ID; the second value shows that get
        // does not cache the first.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", factory.get());
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "c3d4");
        assertEquals("c3d4", factory.get());

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        NullPointerException error = assertThrows(NullPointerException.class, factory::get);
        assertEquals("Cannot return null from a non-@Nullable @Provides method", error.getMessage());
    }

    @Test
    public void sessionFactoryBuildsANewHandleAndPassesTheDelegateProviderOn() {
        Clock clock = new Clock() { };
        Config config = new Config(context, "level", 3);
        // Calling this provider fails the test, so building a handle must pass it on without
        // calling it.
        Provider delegate = () -> {
            throw new AssertionError("the handle reads its delegate itself");
        };
        SessionFactory factory = SessionFactory.create(() -> clock, () -> clock, () -> new Storage() { }, () -> config, delegate);
        SessionHandle session = factory.get();
        assertNotNull(session);
        assertNotSame(session, factory.get());

        // This compiles only because create accepts untyped providers; the String fails when get
        // treats it as a Storage.
        assertThrows(ClassCastException.class, SessionFactory.create(() -> clock, () -> clock, () -> "storage", () -> config, delegate)::get);
    }
}
