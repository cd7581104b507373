// Replacement for okhttputils (com.zhy:okhttputils, not served): a download's callbacks (a type only; nothing downloads).
package com.zhy.http.okhttp.callback;

import java.io.File;

public abstract class FileCallBack extends Callback<File> {
}
