/*
 * Builds the rating prompt, an AlertDialog around an inflated view that shows an icon and the app
 * version and has a five-star button and a feedback button. show returns that dialog, not yet
 * shown, only when RatePolicy reports it is due, and null otherwise. Each click, or a plain
 * dismiss, pushes the policy's stored expiry forward by a different amount. The rated and
 * feedbackSent flags, which the listeners share, decide whether a dismiss adds its delay. The
 * setters return this so they can be chained before build or show.
 */
package app.dialog;

import app.ui.AppInfo;
import app.share.ShareIntents;

import timber.log.Timber;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public final class RateDialog {
    private final RatePolicy timer;
    private final ShareIntents intents;

    private String feedbackEmail;
    private int iconResId = 0;
    private RateCallback callback;
    /**
     * Set by the click listeners and never cleared, so once set they stop the dismiss delay for
     * every dialog this instance builds.
     */
    private boolean rated, feedbackSent;

    public interface RateCallback {
        void onRated();
        void onFeedbackSent();
    }

    public RateDialog(RatePolicy timer, ShareIntents intents) {
        this.timer = timer;
        this.intents = intents;
    }

    public RateDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public RateDialog setFeedbackEmail(String email) {
        feedbackEmail = email;
        return this;
    }

    public RateDialog setCallback(RateCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Builds without checking the policy; the feedback listener keeps the version read here for
     * its email subject.
     */
    public AlertDialog build(Context context) {
        final View view = View.inflate(context, R.layout.dialog_rate, null);
        final ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(iconResId);

        final TextView versionView = (TextView) view.findViewById(R.id.version);
        final String version = AppInfo.getVersion(context);
        versionView.setText(version);

        view.findViewById(R.id.rate_5_stars).setOnClickListener(new RateClickListener());
        view.findViewById(R.id.send_feedback).setOnClickListener(new FeedbackClickListener(version));

        return new AlertDialog.Builder(context).setView(view).setOnDismissListener(new DismissListener()).create();
    }

    /**
     * Returns null when not due, so callers must check the result before showing it.
     */
    public AlertDialog show(Context context) {
        return timer.isDue() ? build(context) : null;
    }

    private class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            rated = true;
            Context context = v.getContext();
            // Rating adds a year to the stored expiry, or to now once it has passed. A later dismiss
            // adds nothing more because rated is set.
            context.startActivity(intents.viewStoreListing(context.getPackageName()));
            timer.remindInOneYear();
            if (callback != null) {
                callback.onRated();
            }
        }
    }

    private class FeedbackClickListener implements View.OnClickListener {
        private final String version;

        FeedbackClickListener(String version) {
            this.version = version;
        }

        @Override
        public void onClick(View v) {
            feedbackSent = true;
            Context ctx = v.getContext();
            // The subject joins two string resources and the version, so labels A and B with
            // version 2.1 give "A: B (2.1)".
            String subject = String.format(Locale.getDefault(), "%s: %s (%s)",
                    ctx.getString(R.string.send_feedback), ctx.getString(R.string.app_name), version);
            // A failure to launch the email app is only logged; the 30-day reminder and the
            // callback still run.
            try {
                ctx.startActivity(intents.composeEmail(feedbackEmail, subject, ""));
            } catch (Exception e) {
                Timber.e(e);
            }

            timer.remindInThirtyDays();
            if (callback != null) {
                callback.onFeedbackSent();
            }
        }
    }

    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Delays stack on a stored expiry still to come. Dismissing without a click adds 15
            // days to it, or to now once it has passed.
            if (!rated && !feedbackSent) {
                timer.remindInFifteenDays();
            }
        }
    }
}
