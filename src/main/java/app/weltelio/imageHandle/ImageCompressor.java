package app.weltelio.imageHandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked image file before it is uploaded.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1024;
    private static final int QUALITY = 80;

    private Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Scales the image at path down to at most MAX_SIDE pixels a side and writes it as a JPEG
     * under name in the same folder. The callers pass the file's own name, so the file is
     * replaced in place and the upload that follows sends the smaller one. A file that cannot be
     * decoded or written is left as it is.
     */
    public void compressImage(String path, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the size check allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until both sides fit. For example, 4000x3000 gives 4, which
        // decodes to 1000x750.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        // The output is written next to the source file. When name equals the source's own name,
        // the source is overwritten.
        File target = new File(new File(path).getParentFile(), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write succeeded.
            bitmap.recycle();
        }
    }
}
