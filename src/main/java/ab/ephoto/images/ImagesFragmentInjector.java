/*
 * Member-injection helpers for ImagesFragment. Each static method assigns one injected field, so
 * the values must be set before the fragment's callbacks read them.
 */
package ab.ephoto.images;

import app.dialog.RateDialog;
import ab.ephoto.platform.DataStore;
import ab.ephoto.platform.PreferencesStore;
import ab.ephoto.settings.ShareSettings;

public final class ImagesFragmentInjector  {
	public static void injectEditorIntentBuilder(ImagesFragment instance, ImageLoader editorIntentBuilder) {
		instance.editorIntentBuilder = editorIntentBuilder;
	}

	public static void injectCameraIntents(ImagesFragment instance, PreferencesStore cameraIntents) {
		instance.cameraIntents = cameraIntents;
	}

	public static void injectDialogFactory(ImagesFragment instance, RateDialog dialogFactory) {
		instance.dialogFactory = dialogFactory;
	}

	public static void injectAppSettings(ImagesFragment instance, ShareSettings appSettings) {
		instance.appSettings = appSettings;
	}

	public static void injectToaster(ImagesFragment instance, DataStore toaster) {
		instance.toaster = toaster;
	}
}
