/*
 * Registers the app's Glide module, whose only change to Glide's defaults is the log level.
 */
package com.brirafen.hangyuhelper.modules;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Log.ERROR limits Glide's own logging to errors.
        builder.setLogLevel(Log.ERROR);
    }
}
