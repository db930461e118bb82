/*
 * Sets ImagesActivity's injected uriReader field directly, for Dagger member injection.
 */
package ab.ephoto.images;

import ab.ephoto.platform.IntentUriReader;

public final class ImagesActivityInjector  {
	public static void injectUriReader(ImagesActivity instance, IntentUriReader uriReader) {
		instance.uriReader = uriReader;
	}
}
