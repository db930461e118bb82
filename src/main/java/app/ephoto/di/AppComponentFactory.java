/*
 * Builds the collaborators of the images activity, the images fragment and the settings fragment.
 * create wraps a context in an AppComponent. Its constructor makes the data store, preferences
 * store and share settings providers once, each wrapped by DoubleCheck. Each inject method then
 * fills its target through the matching injector class. Shared objects come from those providers,
 * while new rate and share dialogs are built on every call. The dialogs take their icon and texts
 * from the context's resources.
 */
package app.ephoto.di;

import ab.ephoto.R;
import ab.ephoto.images.ImageLoaderFactory;
import ab.ephoto.images.ImagesActivity;
import ab.ephoto.images.ImagesActivityInjector;
import ab.ephoto.images.ImagesFragment;
import ab.ephoto.images.ImagesFragmentInjector;
import ab.ephoto.platform.DataStore;
import ab.ephoto.platform.DataStoreFactory;
import ab.ephoto.platform.ImagesModule;
import ab.ephoto.platform.PreferencesModule;
import ab.ephoto.platform.PreferencesStore;
import ab.ephoto.settings.AppSettingsFragment;
import ab.ephoto.settings.SettingsFactory;
import ab.ephoto.settings.SettingsInjector;
import ab.ephoto.settings.SettingsModule;
import ab.ephoto.settings.ShareSettings;
import app.dialog.RateDialog;
import app.dialog.RatePolicy;
import app.dialog.ShareDialog;
import app.dialog.ShareTimer;
import app.prefs.ExpiryTimer;
import app.prefs.SharedPrefsStore;
import app.scope.DoubleCheck;
import app.share.ShareIntents;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Joins the app's factories and injectors. Each component holds one instance of each @Singleton
 * type.
 */
public final class AppComponentFactory {

    public static AppComponent create(Context context) {
        return new AppComponent(context);
    }

    public static final class AppComponent {
        private final Context context;
        private final Provider<DataStore> dataStoreProvider;
        private final Provider<PreferencesStore> preferencesStoreProvider;
        private final Provider<ShareSettings> shareSettingsProvider;

        /**
         * The context is kept for the dialog builders and the image loader, and is also wrapped as
         * a fixed provider for the factories built here.
         */
        private AppComponent(Context context) {
            this.context = context;
            Provider<Context> contextProvider = InstanceFactory.create(context);
            dataStoreProvider = DoubleCheck.of(DataStoreFactory.create(contextProvider));
            preferencesStoreProvider = DoubleCheck.of(PreferencesModule.create(contextProvider));
            // SharedPrefsStore.create runs once, here, and its result is wrapped as a fixed
            // instance, so the share settings provider always works from that one store.
            shareSettingsProvider = DoubleCheck.of(SettingsFactory.create(new SettingsModule(),
                    contextProvider, InstanceFactory.create(SharedPrefsStore.create(context))));
        }

        /**
         * The activity only needs a reader for uris in its launch intent, and a new reader is made
         * on each call.
         */
        public void inject(ImagesActivity activity) {
            ImagesActivityInjector.injectUriReader(activity, ImagesModule.newIntentUriReader());
        }

        /**
         * Five slots are filled. The editor intent builder and the rate dialog are built anew on
         * each call, while the two stores and the share settings come from the providers made in
         * the constructor.
         */
        public void inject(ImagesFragment fragment) {
            ImagesFragmentInjector.injectEditorIntentBuilder(fragment, ImageLoaderFactory.create(context));
            ImagesFragmentInjector.injectCameraIntents(fragment, preferencesStoreProvider.get());
            ImagesFragmentInjector.injectDialogFactory(fragment, rateDialog());
            ImagesFragmentInjector.injectAppSettings(fragment, shareSettingsProvider.get());
            ImagesFragmentInjector.injectToaster(fragment, dataStoreProvider.get());
        }

        public void inject(AppSettingsFragment fragment) {
            SettingsInjector.injectShareHelper(fragment, shareDialog());
            SettingsInjector.injectRateHelper(fragment, rateDialog());
        }

        /**
         * Each call builds a new dialog, but every one is timed under the same rate_dialog_expiry
         * key. ImagesEditorTest sets that key in the default preferences and checks it there.
         */
        private RateDialog rateDialog() {
            return new RateDialog(new RatePolicy(new ExpiryTimer(context, "rate_dialog_expiry")),
                    new ShareIntents(context.getApplicationContext()))
                    .setIconResId(R.mipmap.ic_launcher)
                    .setFeedbackEmail(context.getString(R.string.feedback_email));
        }

        /**
         * As with rateDialog, a new dialog is built per call. It is timed under its own
         * share_dialog_expiry key and shares the string resource's text.
         */
        private ShareDialog shareDialog() {
            return new ShareDialog(new ShareTimer(new ExpiryTimer(context, "share_dialog_expiry")),
                    new ShareIntents(context.getApplicationContext()))
                    .setIconResId(R.mipmap.ic_launcher)
                    .setShareText(context.getString(R.string.share_text));
        }
    }
}
