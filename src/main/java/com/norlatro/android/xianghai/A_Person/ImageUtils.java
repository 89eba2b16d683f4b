/*
 * Writes a Bitmap to dirPath as a PNG file, creating the directory first, and reports the written
 * path.
 */
package com.norlatro.android.xianghai.A_Person;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures to files.
 */
public class ImageUtils {

    /**
     * Saves the bitmap as dirPath/fileName.png and returns that path, or null when it can't.
     */
    public static String savePhoto(Bitmap bitmap, String dirPath, String fileName) {
        File file = new File(dirPath, fileName + ".png");
        // The mkdirs result is ignored. If the directory can't be made, opening the stream throws,
        // the exception is caught, and null is returned.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect. A false return from
            // compress falls through to null, and try-with-resources closes the stream on every
            // path.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return file.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
