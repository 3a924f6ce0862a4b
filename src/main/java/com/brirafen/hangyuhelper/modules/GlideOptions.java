package com.brirafen.hangyuhelper.modules;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type that GlideRequests stores; it adds no option of its own.
 */
public final class GlideOptions extends RequestOptions {
}
