package app.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities. An AppCompatActivity, since the pickers' action mode and
 * ActionBarHelper work on one.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
