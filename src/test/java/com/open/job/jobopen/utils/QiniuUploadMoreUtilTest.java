package com.open.job.jobopen.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.open.job.jobopen.AppTest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J22, J26, J42, J44: uploads go through the Qiniu SDK to the stand-in, one file after another. */
public class QiniuUploadMoreUtilTest extends AppTest {

    @Test
    public void twoFilesUploadOneByOneAndAreServedBack() throws Exception {
        byte[] first = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        byte[] second = "second file".getBytes("UTF-8");
        File a = File.createTempFile("first", ".png");
        File b = File.createTempFile("second", ".jpg");
        Files.write(a.toPath(), first);
        Files.write(b.toPath(), second);

        List<String> urls = new ArrayList<>();
        List<Boolean> lasts = new ArrayList<>();
        QiniuUploadMoreUtil util = new QiniuUploadMoreUtil();
        util.upLoadFileToQiNiu(0, 2, a.getPath());
        util.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void progress(int index, int percent) {
            }

            @Override
            public void succeed(boolean isLast, int index, String url) {
                urls.add(url);
                lasts.add(isLast);
                if (!isLast) {
                    util.upLoadFileToQiNiu(index + 1, 2, b.getPath());
                }
            }

            @Override
            public void failure() {
                urls.add("failure");
            }
        });
        await(() -> urls.size() == 2);

        assertEquals(List.of(false, true), lasts);
        assertEquals(2, backend.upload.files.size());
        assertTrue(urls.get(0).endsWith(".png"));
        try (InputStream in = new URL(urls.get(0)).openStream()) {
            assertArrayEquals(first, in.readAllBytes());
        }
        try (InputStream in = new URL(urls.get(1)).openStream()) {
            assertArrayEquals(second, in.readAllBytes());
        }
    }
}
