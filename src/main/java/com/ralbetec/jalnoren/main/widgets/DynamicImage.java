/*
 * Shows one animated or still image from a path. Paths ending in ".pag" go to a PAG player, and
 * everything else goes to the SVGA view, where BBSVGAHelper decides between an SVGA animation and
 * a bitmap. Each load makes only one of the two child views visible, and isAnimating, pause, play
 * and stop read that visibility to decide which player they drive. A LoadListener gets the media's
 * size on success or onError on any failure. isDetached, set by the attach and detach callbacks,
 * stops a finished SVGA or image load from touching the views after the view has left its window.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.plugin.main.databinding.CityLayoutDynamicImageBinding;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAHelper;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import org.libpag.PAGComposition;
import org.libpag.PAGFile;

/**
 * 图片类型分为svga、pag和png
 */

public class DynamicImage extends AutoRelativeLayout {
    /**
     * Inflated and attached to this layout in initView, which every constructor calls; it holds
     * svgaView and pagView.
     */
    private CityLayoutDynamicImageBinding binding;

    private boolean isDetached = false;

    public interface LoadListener {
        void onSuccess(int imgWidth, int imgHeight);

        void onError();
    }

    public DynamicImage(Context context) {
        super(context);

        initView();
    }

    public DynamicImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public DynamicImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Checks svgaView first; if neither player is visible, as before any successful load, it
     * reports false.
     */
    public boolean isAnimating() {
        if (binding.svgaView.getVisibility() == VISIBLE) {
            return binding.svgaView.isAnimating();
        } else if (binding.pagView.getVisibility() == View.VISIBLE) {
            return binding.pagView.isPlaying();
        }
        return false;
    }

    /**
     * 加载pag
     */
    private void loadPag(String path, LoadListener listener) {
        try {
            // PAGFile.Load runs within this call. A null result or any Throwable, including errors
            // raised from native code, is reported through onError.
            PAGComposition composition = PAGFile.Load(path);
            if (composition != null) {
                binding.svgaView.setVisibility(GONE);
                binding.pagView.setVisibility(VISIBLE);

                binding.pagView.setComposition(composition);
                binding.pagView.setRepeatCount(0);
                binding.pagView.play();
                if (listener != null) {
                    // Reports the composition's own width and height, not the view's.
                    listener.onSuccess(composition.width(), composition.height());
                }
            } else {
                if (listener != null) {
                    listener.onError();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    private void initView() {
        binding = CityLayoutDynamicImageBinding.inflate(LayoutInflater.from(getContext()), this,true);
    }

    public void loadPath(String path, LoadListener listener) {
        // A null or empty path fails at once without touching the views.
        if (TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        // The suffix test is case sensitive, so "a.PAG" goes to the SVGA/image loader.
        if (path.endsWith(".pag")) {
            loadPag(path, listener);
        } else {
            loadSvgaOrImage(path, listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        isDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        isDetached = true;
    }

    /**
     * Prints and otherwise ignores any Throwable the player raises; with nothing loaded it does
     * nothing.
     */
    public void pause() {
        try {
            if (binding.svgaView.getVisibility() == View.VISIBLE) {
                binding.svgaView.pause();
            } else if (binding.pagView.getVisibility() == View.VISIBLE) {
                binding.pagView.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void play() {
        try {
            if (binding.svgaView.getVisibility() == View.VISIBLE) {
                binding.svgaView.play();
            } else if (binding.pagView.getVisibility() == View.VISIBLE) {
                binding.pagView.play();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (binding.svgaView.getVisibility() == View.VISIBLE) {
                binding.svgaView.stop();
            } else if (binding.pagView.getVisibility() == View.VISIBLE) {
                binding.pagView.flush();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载svga或者image
     */
    private void loadSvgaOrImage(String path, LoadListener callback) {
        BBSVGAHelper.loadImage(path, new BBSVGAHelper.LoaderListener() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGARect size = videoItem.getVideoSize();

                if (callback != null) {
                    // The caller gets the size before the isDetached check, so it still learns the
                    // dimensions after the view has left its window.
                    callback.onSuccess((int) size.getWidth(), (int) size.getHeight());
                }

                if (isDetached) {
                    return;
                }

                binding.pagView.setVisibility(GONE);
                // Hiding pagView here moves the visibility that pause, play and stop rely on over
                // to svgaView.
                binding.svgaView.setVisibility(VISIBLE);

                binding.svgaView.setVideoData(videoItem);
                binding.svgaView.startAnimation();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (callback != null) {
                    callback.onSuccess(bitmap.getWidth(), bitmap.getHeight());
                }

                if (isDetached) {
                    return;
                }

                binding.pagView.setVisibility(GONE);
                binding.svgaView.setVisibility(VISIBLE);

                // Still images also go into svgaView, so later play or pause calls reach svgaView
                // for them too.
                binding.svgaView.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

}
