/*
 * Dagger factory for ImageLoader: get and createInstance build a new loader from whatever Context
 * the provider yields on that call, while the static create takes a Context directly.
 */
package ab.ephoto.images;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
	private final Provider<Context> contextProvider;

	public ImageLoaderFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public ImageLoader get() {
		return createInstance();
	}

	public ImageLoader createInstance() {
		return new ImageLoader(contextProvider.get());
	}

	public static ImageLoader create(Context context) {
		return new ImageLoader(context);
	}
}
