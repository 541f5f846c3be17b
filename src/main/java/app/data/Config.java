/*
 * Immutable holder of a Context, a name and an int value, each set once by the constructor.
 */
package app.data;

import android.content.Context;

public class Config {
    private final Context context;

    private final String name;

    private final int value;

    public Config(Context context, String name, int value) {
        this.context = context;
        this.name = name;
        this.value = value;
    }
}
