/*
 * Holds fully qualified class names of the GET and POST request models, built from one shared
 * package prefix.
 */
package com.open.job.jobopen.model.base;

/**
 * <p>
 * 内部网络请求标识
 */

public class ModelToken {

    private static final String PACKAGE_NAME = "com.open.job.jobopen.model.";
    public static final String GET_REQUEST = PACKAGE_NAME + "base.GetModel";
    public static final String POST_REQUEST = PACKAGE_NAME + "base.PostModel";

}
