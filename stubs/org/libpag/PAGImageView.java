// Stand-in for libpag (org.libpag, not served): a plain ImageView that accepts the player calls and draws
// nothing. play() reports start and, since nothing is rendered, end (for a finite repeat count) to the
// listeners on the main thread; 0 repeats means looping, which keeps "playing" until paused or flushed.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends ImageView {

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (composition == null || playing) {
            return;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationStart(PAGImageView.this);
                    listener.onAnimationUpdate(PAGImageView.this);
                }
                // End is reported in the same posted task as start, right after one update,
                // whereas libpag reports it only after every repeat of the frames has played; this
                // stub never sends the repeat callback.
                if (playing && repeatCount > 0) {
                    playing = false;
                    for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                        listener.onAnimationEnd(PAGImageView.this);
                    }
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public boolean flush() {
        return composition != null;
    }
}
