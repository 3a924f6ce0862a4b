package com.brirafen.hangyuhelper.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class CommonUtils {

    /**
     * Whether roleId is one of the group's role codes. A null or 0 role (no user stored) is in no
     * group.
     */
    public static boolean isContains(Integer[] group, Integer roleId) {
        return Arrays.asList(group).contains(roleId);
    }

    /**
     * Digits with an optional decimal part, such as "12" or "12.5". Empty text, signs and
     * exponents are refused, so Double.parseDouble never throws on what passes.
     */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }

    /**
     * File behind a file:// Uri, or a copy of a content:// Uri's data in the cache directory.
     * Returns null when the data cannot be read.
     */
    public static File uriToFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Re-encodes the picture as JPEG, lowering the quality and then halving the size until it is
     * at most maxBytes. Returns the file itself when it is small enough already or is no picture
     * or cannot be written, so the result is never null. Slow: call off the main thread.
     */
    public static File compressFile(Context context, File file, long maxBytes) {
        if (file.length() <= maxBytes) {
            return file;
        }
        // 先按尺寸采样，长边不超过 2048
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > maxBytes) {
            if (quality > 30) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bos.writeTo(os);
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        }
        return out;
    }
}
