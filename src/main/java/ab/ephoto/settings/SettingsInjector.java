/*
 * Assigns the two dialog helpers straight into AppSettingsFragment's package-private fields, which
 * is why it sits in the same package.
 */
package ab.ephoto.settings;

import app.dialog.RateDialog;
import app.dialog.ShareDialog;

public final class SettingsInjector {

    public static void injectShareHelper(AppSettingsFragment target, ShareDialog component) {
        target.shareHelper = component;
    }

    public static void injectRateHelper(AppSettingsFragment target, RateDialog component) {
        target.rateHelper = component;
    }
}
