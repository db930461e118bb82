/*
 * Puts image loading and camera launch behind runtime permission checks for ImagesFragment. Each
 * request acts at once when the permissions are held, or else asks for them with request code 0
 * for loading or 1 for the camera. onPermissionResult maps that code back to the same action, and
 * any refusal closes the activity.
 */
package ab.ephoto.images;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class ImagesPermissions {

    private static final String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private static final String[] cameraPermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };


    static void requestStorageAccess(ImagesFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.loadImages();
        } else {
            // Code 0 must match case 0 in onPermissionResult.
            fragment.requestPermissions(storagePermissions, 0);
        }
    }

    static void requestCameraAccess(ImagesFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
            fragment.launchCamera();
        } else {
            // Code 1 must match case 1 in onPermissionResult.
            fragment.requestPermissions(cameraPermissions, 1);
        }
    }

    static void onPermissionResult(ImagesFragment fragment, int permissionRequestCode, int[] grantResults) {
        // Unknown codes fall through with no effect.
        switch (permissionRequestCode) {
            case 0:
                // A denial of any requested permission closes the activity instead of loading.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.loadImages();
                } else {
                    fragment.closeActivity();
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.launchCamera();
                } else {
                    fragment.closeActivity();
                }
                break;
        }
    }
}
