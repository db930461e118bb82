/*
 * Hosts the settings layout and enables the action bar's up button. A home-item selection is
 * handled by ActionBarHelper first, and any other item falls through to the base activity.
 */
package ab.ephoto.settings;

import app.base.BaseActivity;
import app.ui.ActionBarHelper;
import ab.ephoto.R;

import android.os.Bundle;
import android.view.MenuItem;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);

        ActionBarHelper
                .with(this)
                .enableHomeUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActionBarHelper.onHomeItemSelected(this, item) || super.onOptionsItemSelected(item);
    }
}
