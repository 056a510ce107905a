// Stand-in for the SVGA player (com.opensource.svgaplayer, not served): "decodes" nothing. A decode of an
// asset that exists (or of a given stream) completes on the main thread with an empty SVGAVideoEntity;
// a missing asset reports onError, so callers waiting on either callback go on.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser();

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(String name, ParseCompletion callback, Object playCallback) {
        boolean exists = false;
        if (context != null && name != null) {
            try (InputStream in = context.getAssets().open(name)) {
                exists = true;
            } catch (IOException ignored) {
            }
        }
        report(callback, exists);
    }

    /**
     * The stream is never read, and cacheKey, playCallback and alias are ignored; the real parser
     * reads and parses the stream and reports onError on bad data, while this stub completes for
     * any non-null stream.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, Object playCallback, String alias) {
        if (closeInputStream && inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        report(callback, inputStream != null);
    }

    private void report(final ParseCompletion callback, final boolean ok) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }
}
