// Small working replacement for the TwoStageRate rating prompt, which no registry here serves.
package com.morsebyte.shailesh.twostagerating;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class TwoStageRate {
    private static final String FIRST_USE = "first_use", LAUNCHES = "launches", EVENTS = "events", DONE = "done";

    private static TwoStageRate sInstance;
    private Context mContext;
    private SharedPreferences mCounts;
    private int mInstallDays, mLaunchTimes, mEventsTimes;
    private boolean mResetOnDismiss, mResetOnFeedBackDeclined, mResetOnRatingDeclined, mShowAppIcon, mDebug, mConfirmDismissible;
    private String mRatePromptTitle, mConfirmTitle, mConfirmDescription, mConfirmPositiveText, mConfirmNegativeText;

    public static TwoStageRate with(Context context) {
        if (sInstance == null) {
            sInstance = new TwoStageRate();
        }
        sInstance.mContext = context;
        sInstance.mCounts = context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE);
        sInstance.startOver(!sInstance.mCounts.contains(FIRST_USE));
        return sInstance;
    }

    public TwoStageRate setInstallDays(int days) { mInstallDays = days; return this; }
    public TwoStageRate setLaunchTimes(int times) { mLaunchTimes = times; return this; }
    public TwoStageRate setEventsTimes(int times) { mEventsTimes = times; return this; }
    public TwoStageRate resetOnDismiss(boolean reset) { mResetOnDismiss = reset; return this; }
    public TwoStageRate resetOnFeedBackDeclined(boolean reset) { mResetOnFeedBackDeclined = reset; return this; }
    public TwoStageRate resetOnRatingDeclined(boolean reset) { mResetOnRatingDeclined = reset; return this; }
    public TwoStageRate setShowAppIcon(boolean show) { mShowAppIcon = show; return this; }
    public TwoStageRate isDebug(boolean debug) { mDebug = debug; return this; }
    public TwoStageRate setRatePromptTitle(String title) { mRatePromptTitle = title; return this; }
    public TwoStageRate setConfirmRateDialogTitle(String title) { mConfirmTitle = title; return this; }
    public TwoStageRate setConfirmRateDialogDescription(String text) { mConfirmDescription = text; return this; }
    public TwoStageRate setConfirmRateDialogPositiveText(String text) { mConfirmPositiveText = text; return this; }
    public TwoStageRate setConfirmRateDialogNegativeText(String text) { mConfirmNegativeText = text; return this; }
    public TwoStageRate setConfirmRateDialogDismissible(boolean dismissible) { mConfirmDismissible = dismissible; return this; }

    /** Counts one open, then shows the prompt when the thresholds are met. */
    public void showIfMeetsConditions() {
        int launches = mCounts.getInt(LAUNCHES, 0) + 1;
        mCounts.edit().putInt(LAUNCHES, launches).apply();
        boolean due = System.currentTimeMillis() - mCounts.getLong(FIRST_USE, 0) >= mInstallDays * 86400000L
                && launches >= mLaunchTimes || mCounts.getInt(EVENTS, 0) >= mEventsTimes;
        if (mDebug || due && !mCounts.getBoolean(DONE, false)) {
            showRatePromptDialog();
        }
    }

    public void showRatePromptDialog() {
        RatingBar stars = new RatingBar(mContext);
        stars.setNumStars(5);
        stars.setStepSize(1);
        LinearLayout layout = new LinearLayout(mContext);
        layout.addView(stars);
        AlertDialog prompt = show(new AlertDialog.Builder(mContext).setTitle(mRatePromptTitle).setView(layout)
                .setIcon(mShowAppIcon ? mContext.getApplicationInfo().icon : 0));
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            prompt.dismiss();
            show(rating >= 4 ? confirmRateDialog() : feedbackDialog());
        });
    }

    private AlertDialog.Builder confirmRateDialog() {
        return new AlertDialog.Builder(mContext).setTitle(mConfirmTitle).setMessage(mConfirmDescription)
                .setCancelable(mConfirmDismissible)
                .setPositiveButton(mConfirmPositiveText, (dialog, which) -> {
                    String page = "details?id=" + mContext.getPackageName();
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
                    } catch (ActivityNotFoundException e) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
                    }
                    mCounts.edit().putBoolean(DONE, true).apply();
                })
                .setNegativeButton(mConfirmNegativeText, (dialog, which) -> startOver(mResetOnRatingDeclined));
    }

    private AlertDialog.Builder feedbackDialog() {
        EditText feedback = new EditText(mContext);
        return new AlertDialog.Builder(mContext).setTitle("What could be better?").setView(feedback)
                .setPositiveButton("Send", (dialog, which) -> {
                    mContext.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, feedback.getText().toString()));
                    mCounts.edit().putBoolean(DONE, true).apply();
                })
                .setNegativeButton("No, thanks.", (dialog, which) -> startOver(mResetOnFeedBackDeclined));
    }

    private AlertDialog show(AlertDialog.Builder builder) {
        return builder.setOnCancelListener(dialog -> startOver(mResetOnDismiss)).show();
    }

    private void startOver(boolean when) {
        if (when) {
            mCounts.edit().putLong(FIRST_USE, System.currentTimeMillis()).putInt(LAUNCHES, 0).putInt(EVENTS, 0).apply();
        }
    }
}
