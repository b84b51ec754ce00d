// Stand-in for com.downloader.PRDownloader (PRDownloader, not served here). MainActivity only sets
// it up at start; nothing in the app downloads through it (images are fetched by
// MainActivity.ImageDownloader), so initialize keeps the application context and the settings.
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private static Context context;
    private static PRDownloaderConfig config;

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.context = context.getApplicationContext();
        PRDownloader.config = config;
    }
}
