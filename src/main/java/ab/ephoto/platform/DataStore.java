/*
 * Singleton that shows short toasts. It keeps the application Context rather than the caller's, so
 * the long-lived instance does not hold on to an Activity.
 */
package ab.ephoto.platform;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataStore {

    private final Context context;

    @Inject
    public DataStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showToast(String value) {
        showToastWithDuration(value, Toast.LENGTH_SHORT);
    }

    private void showToastWithDuration(String value, int duration) {
        Toast.makeText(context, value, duration).show();
    }

}
