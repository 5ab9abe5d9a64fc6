/*
 * Renders a range of slides to PNG files named "slide_<index>.png" in a given directory.
 * doInBackground unpacks up to five positional parameters (activity, directory, scale, first and
 * last indices), requires the activity and directory, and calls writeSlideImages. writeSlideImages
 * clamps the scale and range, allocates one RGB_565 bitmap sized to the scaled paper size, and
 * reuses it and one scaled Canvas for every slide. Progress is published once per slide, and
 * cancellation is checked before each slide. The task returns either the count of written files as
 * an Integer or the exception that stopped it.
 */
package com.tf.thinkdroid.show.doc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.concurrent.CallbackAsyncTask;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowLogger;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.graphics.SlideRenderer;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

/**
 * This worker task writes slides of the document as PNG images to a directory.
 * <h1>Returns</h1>
 * <p>
 * {@link Integer#valueOf(int) Integer} — the number of slides successfully written
 * </p>
 * <h1>Publishes</h1>
 * <p>
 * {@link Integer#valueOf(int) Integer}[] — the following values:
 * <ol>
 * <li>progress: the progress value</li>
 * <li>progressMin: the minimum value of progress</li>
 * <li>progressMax: the maximum value of progress</li>
 * </ol>
 * </p>
 * 
 */
public final class SlideImageWritingTask extends CallbackAsyncTask<Object, Integer, Object> {

    /**
     * Returns how many slides were compressed to PNG, and 0 when there is no document or no
     * slides. A null or non-positive scale becomes 1.0. An out-of-range first index becomes 0, and
     * an out-of-range last index becomes the final slide. If first ends up greater than last, the
     * loop writes nothing.
     */
    private int writeSlideImages(ShowActivity activity, String destinationDir, Float defaultScale, Integer first, Integer last) {
        int count = 0;

        final Show core = activity.getCore();
        Log.i("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Started: " + core.getFilePath());

        final AsyncShowDoc asyncShowDoc = core.getDocumentController().getAsyncShowDoc();
        if (asyncShowDoc != null) {
            final int slideCount = asyncShowDoc.getTotalSlideCount();
            if (slideCount > 0) {
                if (defaultScale == null || defaultScale <= 0.0f) {
                    defaultScale = 1.0f;
                }
                // For example, with 10 slides, first = 12 becomes 0 and last = -1 becomes 9,
                // giving the range [0,9].
                if (first == null || first < 0 || first >= slideCount) {
                    first = 0;
                }
                if (last == null || last < 0 || last >= slideCount) {
                    last = slideCount - 1;
                }

                Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Directory: " + destinationDir);
                Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Scale: " + defaultScale);
                Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Range: [" + first + "," + last + "]");

                final Dimension paperSize = asyncShowDoc.doc.getPageSet().getPaperSize();
                final float paperWidth = ShowUtils.twipToPixel(paperSize.width);
                final float paperHeight = ShowUtils.twipToPixel(paperSize.height);

                // Adding 0.5 before the cast rounds to the nearest pixel: a width of 725 px at
                // scale 0.5 gives 362.5 + 0.5, which becomes 363.
                final int bitmapWidth = (int) (paperWidth * defaultScale + 0.5f);
                final int bitmapHeight = (int) (paperHeight * defaultScale + 0.5f);

                Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Creating a bitmap size of: " + bitmapWidth + 'x' + bitmapHeight);
                final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
                final Canvas canvas = new Canvas(bitmap);
                // Scaling the canvas lets the renderer draw in unscaled paper pixels while the
                // output fills the scaled bitmap.
                canvas.scale(defaultScale, defaultScale);

                for (int i = first; i <= last; i++) {
                    Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Processing slide[" + i + "]...");
                    // The bitmap is recycled before throwing. Files already written for earlier
                    // slides are left in place.
                    if (isCancelled()) {
                        Log.i("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Failed: Cancelled.");
                        bitmap.recycle();
                        throw new CancellationException();
                    }

                    final Slide slide = asyncShowDoc.getSlide(i);
                    if (slide != null) {
                        FileOutputStream os = null;
                        File file = null;
                        try {
                            // An existing file with the same name is overwritten.
                            file = new File(destinationDir, "slide_" + i + ".png");
                            os = new FileOutputStream(file);
                            SlideRenderer.drawSlide(activity, canvas, slide);
                            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                                count++;
                            } else {
                                Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Failed on slide[" + i + "]: Failed to compress the bitmap.");
                            }
                        } catch (Exception e) {
                            // A failure on one slide is only logged. The loop moves on, and count
                            // is not incremented.
                            ShowLogger.e("[SLIDE_IMAGE_WRITING] Failed on slide[" + i + "]: Caused by...", e);
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    ShowLogger.d("[SLIDE_IMAGE_WRITING] Failed to close a stream: " + file, e);
                                }
                            }
                        }
                    } else {
                        Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Failed on slide[" + i + "]: Null slide.");
                    }

                    // Progress is published for every index, including failed and null slides, as
                    // (current, first, last).
                    this.publishProgress(new Integer[] {
                            Integer.valueOf(i), Integer.valueOf(first), Integer.valueOf(last)
                    });
                }

                // The bitmap is released only after the last slide, because every slide is drawn
                // into the same bitmap.
                bitmap.recycle();
                Log.i("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Finished successfully.");
            } else {
                Log.i("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Failed: No slide.");
            }
        } else {
            Log.i("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Failed: No document.");
        }

        return count;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Task started with parameters: " + Arrays.toString(params));
        ShowActivity activity = null;
        String destinationDir = null;
        Float defaultScale = null;
        Integer first = null;
        Integer last = null;
        // each case falls through to pick up all the earlier parameters
        switch (params.length) {
        default:
        case 5:
            if (params[4] instanceof Integer) {
                last = (Integer) params[4];
            }
        case 4:
            if (params[3] instanceof Integer) {
                first = (Integer) params[3];
            }
        case 3:
            if (params[2] instanceof Float) {
                defaultScale = (Float) params[2];
            }
        case 2:
            if (params[1] instanceof String) {
                destinationDir = (String) params[1];
            }
        case 1:
            if (params[0] instanceof ShowActivity) {
                activity = (ShowActivity) params[0];
            }
        case 0:
        }

        Object result;
        try {
            // Both the activity and the directory are required; scale and range can stay null
            // because writeSlideImages substitutes defaults.
            if (activity != null && destinationDir != null) {
                result = Integer.valueOf(writeSlideImages(activity, destinationDir, defaultScale, first, last));
            } else {
                result = new IllegalArgumentException("Activity and destination directory should be provided.");
            }
        } catch (Exception e) {
            // This also catches the CancellationException thrown on cancel, so cancellation is
            // returned as the result instead of propagating.
            result = e;
        }

        Log.d("ThinkFree Show", "[SLIDE_IMAGE_WRITING] Task finished with result: " + result);
        return result;
    }
}
