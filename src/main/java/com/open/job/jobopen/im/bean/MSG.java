/*
 * Declares an empty class with no fields or methods.
 */
package com.open.job.jobopen.im.bean;

public class MSG {
}
