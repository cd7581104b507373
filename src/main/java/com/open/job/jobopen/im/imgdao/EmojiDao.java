package com.open.job.jobopen.im.imgdao;

import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.im.bean.EmojiBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji the input panels offer, read once from res/raw/emoji.txt (one hexadecimal code point
 * a line).
 */
public class EmojiDao {

    /**
     * Built on the first getInstance call and then kept, so the raw file is read only once per
     * process.
     */
    private static EmojiDao instance;

    private final List<Integer> codePoints = new ArrayList<>();

    private EmojiDao() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MyApplication.getInstance().getResources().openRawResource(R.raw.emoji), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    // Each non-blank line is read as hexadecimal, e.g. "1f600" gives 128512;
                    // surrounding spaces are trimmed first.
                    codePoints.add(Integer.parseInt(line.trim(), 16));
                }
            }
        } catch (IOException e) {
            // On a read failure the list keeps whatever lines were read before it, possibly none,
            // and the emoji panel then gets no pages.
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two threads cannot each build an instance and read the file twice.
     */
    public static synchronized EmojiDao getInstance() {
        if (instance == null) {
            instance = new EmojiDao();
        }
        return instance;
    }

    /**
     * The emoji in order, with ids from 1 (id 0 is the delete key's). A new list on each call,
     * since callers insert delete keys into it.
     */
    public List<EmojiBean> getEmojiBean() {
        List<EmojiBean> list = new ArrayList<>();
        for (int i = 0; i < codePoints.size(); i++) {
            EmojiBean bean = new EmojiBean();
            // Ids start at 1 because id 0 marks the delete key.
            bean.setId(i + 1);
            bean.setUnicodeInt(codePoints.get(i));
            list.add(bean);
        }
        return list;
    }
}
