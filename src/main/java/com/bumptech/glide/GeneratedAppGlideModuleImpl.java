/*
 * Connects Glide's start-up hooks to the app's MGlideModule. The options, component registration
 * and manifest-parsing flag all come from that one module. No other module class is excluded.
 * Every request manager Glide builds is made through the GlideRequests constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.brirafen.hangyuhelper.modules.GlideRequests;
import com.brirafen.hangyuhelper.modules.MGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for an @GlideModule: Glide looks this class up by name
 * and through it applies MGlideModule and hands out GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    // The Context argument is not used; one MGlideModule is made per instance, and the three
    // delegating methods below all go to it.
    appGlideModule = new MGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes no other module class from being applied.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Glide passes its factory arguments straight to the GlideRequests constructor, so each
    // RequestManager it hands out is a GlideRequests.
    return GlideRequests::new;
  }
}
