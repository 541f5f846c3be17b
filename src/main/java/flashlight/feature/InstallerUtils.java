/*
 * Works out which store installed the app by reading the installer package name and mapping it to
 * InstallSource; the two boolean helpers let callers such as the billing code skip work off Google
 * Play.
 */
package flashlight.feature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class InstallerUtils {

    public enum InstallSource {
        GOOGLE_PLAY,
        AMAZON,
        SAMSUNG,
        UNKNOWN
    }

    public static InstallSource getInstallSource(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            String installer;

            // API 30 and later read the installer through getInstallSourceInfo; older versions use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                installer = pm.getInstallSourceInfo(packageName).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(packageName);
            }

            // A null installer name counts as Google Play, not as UNKNOWN.
            if (installer == null) {
                return InstallSource.GOOGLE_PLAY;
            }

            switch (installer) {
                case "com.android.vending":
                    return InstallSource.GOOGLE_PLAY;
                case "com.amazon.venezia":
                    return InstallSource.AMAZON;
                case "com.sec.android.app.samsungapps":
                    return InstallSource.SAMSUNG;
                default:
                    return InstallSource.UNKNOWN;
            }

        } catch (Exception e) {
            // Any exception yields UNKNOWN, so both helpers then report the app as not from Google
            // Play.
            return InstallSource.UNKNOWN;
        }
    }

    public static boolean isInstalledFromGooglePlay(Context context) {
        return getInstallSource(context) == InstallSource.GOOGLE_PLAY;
    }

    public static boolean isNotInstalledFromGooglePlay(Context context) {
        return getInstallSource(context) != InstallSource.GOOGLE_PLAY;
    }
}
