/*
 * Downloads the update file over HTTP with OkHttp, streaming the body into the target file.
 * Progress and completion are reported through the inherited send methods. One static client is
 * shared by every instance.
 */
package com.open.job.jobopen.utils.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.lzh.framework.updatepluginlib.base.DownloadWorker;

public class OkhttpDownloadWorker extends DownloadWorker {

    private static OkHttpClient sOkClient = new OkHttpClient();

    @Override
    protected void download(String path, File file) throws Exception {
        Request request = new Request.Builder()
                .url(path)
                .get()
                .build();
        Call call = sOkClient.newCall(request);
        // The old file is deleted before the request, and the stream also opens with append false,
        // so no stale bytes remain.
        file.delete();
        try (Response response = call.execute()) {
            int code = response.code();
            if (code >= 200 && code < 300) {
                // contentLength is -1 when the server sends no length, and that value is passed on
                // to progress as is.
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file, false)) {
                    byte[] bytes = new byte[1024 * 8];
                    int len;
                    int sum = 0;
                    long current = System.currentTimeMillis();
                    while ((len = in.read(bytes)) != -1) {
                        out.write(bytes, 0, len);
                        out.flush();
                        sum += len;
                        // current is set once before the loop, so after the first second every
                        // chunk reports progress.
                        if (System.currentTimeMillis() - current > 1000) {
                            sendDownloadProgress(sum, total);
                        }
                    }
                }
                sendDownloadComplete(file);
            } else {
                // A non-2xx status such as 404 throws here, and completion is never sent.
                throw new RuntimeException("下载失败");
            }
        }
    }

}
