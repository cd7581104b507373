/*
 * Declares a JPush JCommonService subclass that adds no behavior of its own.
 */
package com.open.job.jobopen.push;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
