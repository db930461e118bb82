package ab.ephoto;

import static org.robolectric.Shadows.shadowOf;

import ab.ephoto.images.ImagesActivity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: launches ImagesActivity in Robolectric with storage permission granted, the pictures
 * of -Dimages=FOLDER (if given) in the MediaStore stand-in, then writes the screen to
 * target/screen.png and its view tree to standard output. Run by README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.register();
        // With no images property, or a folder that can't be listed (listFiles gives null), the
        // loop runs over an empty array and the grid starts empty.
        File[] pictures = System.getProperty("images") == null ? null : new File(System.getProperty("images")).listFiles();
        long id = 1;
        for (File picture : pictures == null ? new File[0] : pictures) {
            media.add(id++, picture.lastModified() / 1000, picture);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class).setup();
        // Thirty rounds of a 100 ms sleep plus 100 ms of looper time give three seconds in all.
        // This lets image loading go on in its background threads while the main looper runs what
        // they post back.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        View root = controller.get().getWindow().getDecorView();
        // setup has laid out the decor view, so its size follows the qualifiers: 360dp by 640dp at
        // xhdpi's factor of 2 gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts Glide's cross-fade, the second shows its end.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png; its views:");
        print(root, "");
    }

    /**
     * Prints depth first, adding two spaces of indent per level. A hidden group is skipped along
     * with all of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with no id (View.NO_ID is -1) prints without a name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
