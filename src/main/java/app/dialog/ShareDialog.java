/*
 * Builds and at once shows the share prompt, with no due check of its own: an icon, the app
 * version, a share button and, when enabled, an invite button. Share and invite clicks set the
 * shared flag and postpone the ShareTimer by 30 or 45 days. Dismissing without having shared
 * postpones it 15 days. The setters chain and must be called before show, which reads them while
 * building the view.
 */
package app.dialog;

import app.ui.AppInfo;
import app.share.ShareIntents;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class ShareDialog {
    private final ShareIntents intents;
    private final ShareTimer timer;

    private int iconResId;
    private boolean showInvite;
    private String shareText;
    private ShareCallback callback;
    /**
     * Never reset, so after one share or invite, dismissing any later dialog from this instance
     * adds no delay.
     */
    private boolean shared = false;

    public ShareDialog(ShareTimer timer, ShareIntents intents) {
        this.timer = timer;
        this.intents = intents;
    }

    public ShareDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public ShareDialog setShowInvite(boolean showInvite) {
        this.showInvite = showInvite;
        return this;
    }

    public ShareDialog setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public ShareDialog setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ShareCallback {
        void onInvite();
        void onShared();
    }

    public void show(Context context) {
        final View view = View.inflate(context, R.layout.dialog_share, null);

        final ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(iconResId);

        final TextView versionView = (TextView) view.findViewById(R.id.version);
        final String version = AppInfo.getVersion(context);
        versionView.setText(version);

        final Button invite = (Button) view.findViewById(R.id.invite);
        if (showInvite) {
            invite.setOnClickListener(new InviteClickListener());
        } else {
            // Hidden rather than left without a listener when invites are off.
            invite.setVisibility(View.GONE);
        }

        view.findViewById(R.id.share).setOnClickListener(new ShareClickListener());

        new AlertDialog.Builder(context)
                .setView(view).setOnDismissListener(new ShareDismissListener()).create().show();

        // The null check allows a layout with no scroll view; after 400 ms the view is scrolled
        // fully down.
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        if (scrollView != null) {
            scrollView.postDelayed(new ScrollRunnable(scrollView), 400);
        }
    }

    private class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With empty or null text nothing is shared or postponed, yet onShared still fires
            // below.
            if (!TextUtils.isEmpty(shareText)) {
                shared = true;
                timer.postponeThirtyDays();
                v.getContext().startActivity(intents.shareText(shareText));
            }
            if (callback != null) {
                callback.onShared();
            }
        }
    }

    private class InviteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Invite starts no activity here; only the callback reacts to it.
            shared = true;
            timer.postponeFortyFiveDays();
            if (callback != null) {
                callback.onInvite();
            }
        }
    }

    private class ShareDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (!shared) {
                // Dismiss also fires when the dialog closes after a share or invite click; the
                // flag keeps that from adding 15 more days.
                timer.postponeFifteenDays();
            }
        }
    }

    private class ScrollRunnable implements Runnable {
        private final ScrollView scrollView;

        ScrollRunnable(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        public void run() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
