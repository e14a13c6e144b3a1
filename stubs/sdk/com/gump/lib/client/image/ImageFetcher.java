/* Stand-in for the image library's ImageFetcher: downloads a URL into the cache directory. */
package com.gump.lib.client.image;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageFetcher {

    /** GETs the URL and writes the body to a file in the cache directory, named after the URL. */
    public static File downloadBitmap(Context context, String url) throws IOException {
        File file = new File(context.getCacheDir(), "image_" + Integer.toHexString(url.hashCode()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }
}
