/*
 * Each load starts its own thread, which downloads the image bytes, decodes them with a
 * power-of-two sample size and posts the bitmap through a main-looper Handler so that
 * setImageBitmap runs on the UI thread. The public size field is read at decode time, so changing
 * it affects only later loads. Loads are not ordered: if one ImageView gets two loads, the decode
 * that finishes last sets its bitmap.
 */
package com.mobile.legend.wallpaper.hdnew.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a URL into an ImageView: downloads and decodes it off the UI thread, scaled
 * down to about size pixels on its shorter side, and sets it on the UI thread.
 */
public class ImageLoader {
    public int size = 100;
    private final Handler handler;

    public ImageLoader(Context context) {
        // Binding the handler to the main looper makes the posted Runnable run on the UI thread,
        // the only thread allowed to touch the view.
        this.handler = new Handler(context.getMainLooper());
    }

    public void load(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on the worker thread. A null result, from a failed download or bytes
                // BitmapFactory cannot decode, posts nothing, so the view keeps what it showed.
                final Bitmap bitmap = decode(url);
                if (bitmap != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    private Bitmap decode(String url) {
        try {
            InputStream input = new URL(url).openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // The whole body is buffered because it is decoded twice, once for bounds and once for
            // pixels, and a network stream cannot be read again.
            while ((count = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            input.close();
            byte[] data = bytes.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int scale = 1;
            // The sample size doubles only while both halved sides stay at least size. For
            // example, 1000x600 with size 100 gives 2, then 4, and stops at 1000/8=125 and
            // 600/8=75, so scale 4 decodes to 250x150.
            while (options.outWidth / (scale * 2) >= size && options.outHeight / (scale * 2) >= size) {
                scale *= 2;
            }
            // Fresh Options reset inJustDecodeBounds to false, so the second pass returns a real
            // bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            return null;
        }
    }
}
