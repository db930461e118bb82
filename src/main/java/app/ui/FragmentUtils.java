/*
 * A fragment is usable when non-null, attached, and its host activity is alive.
 */
package app.ui;

import android.support.v4.app.Fragment;

public class FragmentUtils
{
    public static boolean isFragmentUsable(Fragment fragment)
    {
        return fragment != null && ActivityUtils.isActivityAlive(fragment.getActivity()) && !fragment.isDetached();
    }
}
