/*
 * Picker screen that sends chosen, launch or newly captured images into the editor and can follow
 * an edit with a share chooser and then a dialog. On startup ImagesPermissions checks storage
 * access and then calls loadImages, which opens the launch URI once. Request codes link the flows:
 * 1 is the editor, whose saved result may start the share chooser as 2, whose return shows the
 * dialogFactory dialog, and 3 is the camera, whose file is then scanned. cameraOutput must outlive
 * the trip to the camera, so it is saved with the instance state and rebuilt in onCreate.
 */
package ab.ephoto.images;

import app.dialog.RateDialog;
import ab.ephoto.R;
import app.ephoto.analytics.AnalyticsTracker;
import app.ephoto.analytics.AnalyticsTrackerFactory;
import app.ephoto.di.AppComponentFactory;
import ab.ephoto.platform.AndroidVersion;
import ab.ephoto.platform.DataStore;
import ab.ephoto.platform.PreferencesStore;
import ab.ephoto.settings.ShareSettings;
import ab.mediapicker.ImagePickerFragment;
import app.ui.DirectoryUtils;
import app.ui.FragmentUtils;
import app.ui.ProgressBarUtils;
import app.share.ShareIntentBuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class ImagesFragment extends ImagePickerFragment {

    @Inject
    ImageLoader editorIntentBuilder;
    /**
     * Supplies the camera availability check and the capture Intent.
     */
    @Inject
    PreferencesStore cameraIntents;
    @Inject
    RateDialog dialogFactory;
    @Inject
    ShareSettings appSettings;
    /**
     * Shows the error toast when no camera output file can be created.
     */
    @Inject
    DataStore toaster;

    /**
     * Built in onCreate from the activity rather than injected.
     */
    private AnalyticsTracker analytics;

    /**
     * A null uri is stored as is; loadImages then has nothing to open.
     */
    public static ImagesFragment newInstance(Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_URI", uri);

        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The launch URI still waiting to open in the editor; cleared once it has been opened.
     */
    private Uri pendingUri;
    /**
     * Kept so a spinner can replace the item during a scan and so it can be hidden when no camera
     * app resolves.
     */
    private MenuItem cameraMenuItem;
    /**
     * The action-mode menu, non-null only while action mode is active, so onSelectionChanged can
     * toggle the edit item.
     */
    private Menu optionsMenu;
    /**
     * Output file and URI of the capture in progress; set in launchCamera or restored from
     * "CAMERA_OUTPUT".
     */
    private CameraOutput cameraOutput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = AnalyticsTrackerFactory.create(getActivity());
        pendingUri = getArguments().getParcelable("EXTRA_URI");
        // The camera may return to a recreated fragment: its output comes back from the saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("CAMERA_OUTPUT")) {
            cameraOutput = new CameraOutput(getActivity(), (File) savedInstanceState.getSerializable("CAMERA_OUTPUT"));
        }

        setHasOptionsMenu(true);
        // The injected fields are first read in later callbacks, such as menu creation and
        // onActivityCreated, so injecting at the end of onCreate is early enough.
        AppComponentFactory.create(getActivity()).inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater i) {
        i.inflate(R.menu.images_fragment, menu);
        cameraMenuItem = menu.findItem(R.id.open_camera);
        assert cameraMenuItem != null;
        // Hidden when no installed activity resolves the capture Intent.
        cameraMenuItem.setVisible(cameraIntents.isCameraAvailable());

        super.onCreateOptionsMenu(menu, i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Sends permission results to ImagesPermissions, which loads images, launches the camera
        // or closes the activity.
        ImagesPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean stop = false;

        if (item.getItemId() == R.id.open_camera) {
            ImagesPermissions.requestCameraAccess(this);
            stop = true;
        } else {
            stop = super.onOptionsItemSelected(item);
        }

        return stop;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Images load only once storage access is confirmed, either right away or later from the
        // permission result.
        ImagesPermissions.requestStorageAccess(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after the fragment stops being usable are dropped.
        if (!FragmentUtils.isFragmentUsable(this)) return;

        if (requestCode == 1) {
            // With this setting off, editor results are ignored.
            if (appSettings.isOpenShareDialogAfterEdit()) {
                if (resultCode == Activity.RESULT_OK) {
                    EditorResult result = EditorResult.fromIntent(data);

                    // Only an image that was edited and saved is shared; a null or unchanged
                    // result just logs.
                    if (result != null && result.isChanged()) {
                        // Format sign
                        String signLink = "https://link.example/app";
                        String sign = null;
                        // With the app sign turned off, sign stays null and is passed to addText
                        // as null.
                        if (appSettings.isIncludeAppSign()) {
                            sign = String.format(Locale.getDefault(),
                                    "%s\n%s",
                                    getString(R.string.app_sign), signLink);
                        }

                        // Launch share dialog
                        Intent i = new ShareIntentBuilder()
                                .setMimeType("image/*")
                                .addStream(result.getUri())
                                .addText(sign)
                                .build();
                        // Coming back from the share chooser under code 2 leads to the dialog
                        // branch below.
                        startActivityForResult(i, 2);
                    } else {
                        Timber.d("result=%s is null or not changed", result);
                    }
                } else {
                    Timber.d("editor result on OK, user did not save anything");
                }
            }
        } else if (requestCode == 2) {
            if (FragmentUtils.isFragmentUsable(this)) {
                AlertDialog rate = dialogFactory.show(getActivity());
                // dialogFactory.show may return null, and then nothing is shown.
                if (rate != null) {
                    rate.show();
                }
            }
        } else if (requestCode == 3){
            if (resultCode == Activity.RESULT_OK){
                // cameraOutput is set in launchCamera and kept in the saved instance state.
                if(cameraOutput != null) {
                    // Only the File is needed here; onScanCompleted below opens whatever URI a
                    // scan reports in the editor.
                    scanFile(cameraOutput.file);
                } else {
                    Timber.d("camera result not ok or cameraOutput=%s is null", cameraOutput);
                }
            } else {
                Timber.d("camera result not ok or cameraOutput=%s is null", cameraOutput);
            }
        }else {
            // Any other request code goes to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraOutput != null) {
            // Only the File is saved; onCreate rebuilds the content URI from it.
            outState.putSerializable("CAMERA_OUTPUT", cameraOutput.file);
        }
    }

    @Override
    public void onDestroy() {
        if (cameraMenuItem != null) {
            // Clears any spinner action view left by a scan that did not finish.
            cameraMenuItem.setActionView(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.action_mode_images_extra_actions, menu);
        optionsMenu = menu;

        return super.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean stop = false;

        if (item.getItemId() == R.id.edit) {
            // The edit item is visible only when exactly one image is selected (see
            // onSelectionChanged), so the first selected URI is the one to edit.
            onItemClick(getSelectedUris().iterator().next(), 0);
            finishActionMode();
            stop = true;
        } else {
            stop = super.onActionItemClicked(mode, item);
        }
        return stop;
    }

    @Override
    public void onScanStarted() {
        super.onScanStarted();

        if (!FragmentUtils.isFragmentUsable(this)) return;

        if (cameraMenuItem != null) {
            // While a scan runs, an indeterminate spinner takes the camera item's place.
            ProgressBar spinner = new ProgressBar(getActivity());
            View view = ProgressBarUtils.wrap(spinner)
                    .showIndeterminate()
                    .getProgressBar();
            cameraMenuItem.setActionView(view);
        }
    }

    @Override
    public void onScanCompleted(File file, Uri scanned) {
        super.onScanCompleted(file, scanned);
        if (!FragmentUtils.isFragmentUsable(this)) return;

        if (cameraMenuItem != null) {
            // Puts the camera item back and opens the scanned image in the editor.
            cameraMenuItem.setActionView(null);
        }
        onItemClick(scanned, 0);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        optionsMenu = null;
        super.onDestroyActionMode(mode);
    }

    @Override
    protected void onSelectionChanged(int selectionCount) {
        super.onSelectionChanged(selectionCount);
        if (optionsMenu != null) {
            // The edit item shows only for a count of exactly 1; a count of 0 or 2 hides it.
            optionsMenu.findItem(R.id.edit).setVisible(selectionCount == 1);
        }
    }

    @Override
    protected boolean onItemClick(Uri u, int pos) {
        // Every item click opens the editor under request code 1 and logs an edit screen view.
        startActivityForResult(editorIntentBuilder.buildIntent(u), 1);
        analytics.logScreenView("edit.screen");
        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void loadImages() {
        super.loadImages();

        // The launch URI opens once. Clearing it, and its argument, stops later loadImages calls
        // and a recreated fragment from reopening the editor.
        if (pendingUri != null) {
            onItemClick(pendingUri, 0);
            pendingUri = null;
            getArguments().remove("EXTRA_URI");
        }
    }

    @Override
    public void onDeletionStarted(int progressMax) {
        // Turns the shared progressBar into a determinate bar whose maximum is progressMax.
        progressBar.setIndeterminate(false);
        progressBar.setMax(progressMax);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(Integer progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Names the file from the prefix "Digimage_" plus the local time as yyyyMMdd_HHmmss. Locale.US
     * keeps the digits ASCII whatever the device locale is.
     */
    void launchCamera() {
        String format = "yyyyMMdd_HHmmss";
        String date = new SimpleDateFormat(format, Locale.US).format(new Date());
        String name = "Digimage_" + date;

        File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        DirectoryUtils.ensureDirectory(outputDir);

        File result = null;
        try {
            // createTempFile adds a random part between the prefix and ".png", so two shots taken
            // in the same second still get separate files.
            result = File.createTempFile(name, ".png", outputDir);
        } catch (IOException e) {
            Timber.e(e);
        }
        if (result != null) {
            // cameraOutput must be set before the camera starts, because its result comes back in
            // onActivityResult, possibly to a recreated fragment that gets it from the saved
            // state.
            cameraOutput = new CameraOutput(getActivity(), result);
            startActivityForResult(cameraIntents.createOutputIntent(cameraOutput.uri), 3);
            Timber.d("started camera with output uri=%s", cameraOutput);
        } else {
            // A null file means creation failed, so the user sees a two-part message instead of
            // the camera opening.
            toaster.showToast(String.format(Locale.getDefault(),"%s %s",
                    getString(R.string.unknown_err_open_camera), getString(R.string.plz_try_again)));
        }
    }

    /**
     * Called when a permission request is refused.
     */
    void closeActivity(){
        getActivity().finish();
    }

    private static class CameraOutput {
        private final File file;
        private final Uri uri;

        private CameraOutput(Context context, File file) {
            this.file = file;

            if (AndroidVersion.isNougatOrLater()) {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                this.uri = FileProvider.getUriForFile(context, "ab.ephoto.fileprovider", file);
            } else {
                this.uri = Uri.fromFile(file);
            }
        }
    }
}
