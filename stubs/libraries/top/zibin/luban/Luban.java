// Stand-in for the Luban library (top.zibin.luban), which no registry here serves: only the members this app
// calls. get() compresses synchronously, one output file per input in the same order; inputs of 100 KB or less
// come back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Luban {

    private static final long IGNORE_BY = 100 * 1024;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /**
     * The context is dropped here. Real Luban reads Uris through its content resolver and puts
     * output in its cache directory by default, where this stub takes uri.getPath() and the
     * source's own folder.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {

        private final List<String> mPaths = new ArrayList<>();
        private String mTargetDir;

        Builder() {
        }

        public Builder load(Uri uri) {
            mPaths.add(uri.getPath());
            return this;
        }

        /** Takes Strings (paths), Files or file Uris. */
        public <T> Builder load(List<T> list) {
            for (T item : list) {
                if (item instanceof File) {
                    mPaths.add(((File) item).getAbsolutePath());
                } else if (item instanceof Uri) {
                    mPaths.add(((Uri) item).getPath());
                } else {
                    mPaths.add(String.valueOf(item));
                }
            }
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (String path : mPaths) {
                File source = new File(path);
                results.add(source.length() <= IGNORE_BY ? source : compress(source));
            }
            return results;
        }

        private File compress(File source) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("无法读取图片: " + source.getPath());
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // Real Luban picks the sample size by its own size thresholds, scales no further and
            // turns JPEGs by their EXIF orientation; this stub keeps halving, then scales the long
            // side to 1280 and never rotates.
            while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("无法读取图片: " + source.getPath());
            }
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            File dir = mTargetDir != null ? new File(mTargetDir) : source.getParentFile();
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + "" + new Random().nextInt(1000) + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
