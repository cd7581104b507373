/*
 * A mutable pair of pixel values with a getter and setter each; both are 0 until set.
 */
package com.open.job.jobopen.utils;

/**
 * A picture's display size in pixels.
 */
public class ImageSize {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
