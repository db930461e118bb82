/*
 * Loads drawable resources and tints them with a color, either resolved from a color resource or
 * given directly. getTintedDrawable resolves the color, loadTinted loads the drawable, and tint
 * applies the color to a mutated wrapper. A drawable that fails to load is passed on as null at
 * each step.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import timber.log.Timber;

/**
 * A simple convenience class for Drawable using methods
 */
public final class DrawableUtils
{
    public static Drawable getTintedDrawable(Context context, int drawableId, int colorId)
    {
        int color = ContextCompat.getColor(context, colorId);
        return loadTinted(context, drawableId, color);
    }

    public static Drawable loadTinted(Context context, int drawableId, int color)
    {
        Drawable defaultDrawable = loadDrawable(context, drawableId);
        return tint(defaultDrawable, color);
    }

    public static Drawable tint(Drawable drawable, int color)
    {
        if (drawable == null)
        {
            return null;
        }

        // mutate gives the wrapper its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable newDrawable = DrawableCompat.wrap(drawable).mutate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            DrawableCompat.setTint(newDrawable, color);
        }
        else
        {
            // Below Lollipop the color is applied as an SRC_IN filter, keeping the drawable's
            // alpha and replacing its color.
            newDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        return newDrawable;
    }

    private static Drawable loadDrawable(Context context, int drawableId)
    {
        Drawable defaultDrawable = null;
        // Any Throwable during loading is logged and yields null.
        try
        {
            defaultDrawable = ContextCompat.getDrawable(context, drawableId);
        }
        catch (Throwable ignore)
        {
            Timber.e(ignore);
        }

        return defaultDrawable;
    }
}
