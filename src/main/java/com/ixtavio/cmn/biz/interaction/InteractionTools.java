package com.ixtavio.cmn.biz.interaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.mix.interapi.utils.Utils;

/**
 * Opens what an ad click leads to, through intents: a deep link, an installed app's home, the
 * app's page in the device's own app store, or a web page. Each answers whether an app took it.
 */
public final class InteractionTools {
    private static final String TAG = "InteractionTools";

    public static boolean executeDeepLink(Context context, String url) {
        // An empty url returns false without parsing or starting anything.
        return !TextUtils.isEmpty(url) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean executeAppHome(Context context, String pkg) {
        // getLaunchIntentForPackage gives null when the app is missing or has no launcher screen;
        // that also returns false.
        Intent intent = TextUtils.isEmpty(pkg) ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
        return intent != null && start(context, intent);
    }

    /** The store gets the ad's position, channel and trace id with the page it opens. */
    public static boolean executeAppDownload(Context context, String pkg, String posId, String channel, String traceId) {
        String market = Utils.getAppMarketPkgName(context);
        // Without a known store app nothing opens, and the caller sees false.
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(market)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Limited to that store, so no chooser lists other apps.
        intent.setPackage(market);
        intent.putExtra("posId", posId);
        intent.putExtra("channel", channel);
        intent.putExtra("traceId", traceId);
        return start(context, intent);
    }

    public static boolean executeBrowserWeb(Context context, String url) {
        return !TextUtils.isEmpty(url) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static boolean start(Context context, Intent intent) {
        // Returns false when no app handles the intent, so startActivity is never called for it.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // context need not be an activity, so the new screen needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log2.warn(TAG, "start " + intent, e);
            return false;
        }
    }
}
