// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a.f;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * The file callback: the body is written to destDir/fileName, the progress told as it goes, and
 * the data is the file's path.
 */
public abstract class d_2 extends f_2 {

    private final String destDir;
    private final String fileName;

    public d_2(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public String parse(Response response, int id) throws IOException {
        long total = response.body().contentLength();
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long current = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long done = current;
                main.post(() -> a(done, total, id));
            }
        }
        return file.getAbsolutePath();
    }
}
