package com.tf.drawing.filter.ex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.thinkfree.io.FileRoBinary;
import com.thinkfree.io.RoBinary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Converts pictures for the binary drawing format. */
public class ImageConverter {

    /** The picture as PNG, in a temporary file deleted on dispose. */
    public static RoBinary convertToPNG(RoBinary data) throws Exception {
        Bitmap bitmap;
        InputStream in = data.createInputStream();
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("picture cannot be decoded");
        }
        File file = File.createTempFile("blip", ".png");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return new FileRoBinary(file, true);
    }
}
