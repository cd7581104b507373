package com.open.job.jobopen.im.bean;

/**
 * An emoji, stored as its code point; id 0 is the delete key.
 */
public class EmojiBean {
    private int id;
    private int unicodeInt;

    public EmojiBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The emoji as text, ready to show or to append to an input.
     */
    public String getUnicodeInt() {
        // Code points above U+FFFF need two chars: 0x1F600 gives a string of length 2. A value
        // outside the Unicode range throws IllegalArgumentException.
        return new String(Character.toChars(unicodeInt));
    }

    public void setUnicodeInt(int unicodeInt) {
        this.unicodeInt = unicodeInt;
    }
}
