/*
 * Keeps one lazily created instance that simulates a running clock. setTime cancels any earlier
 * timer and stores the start string. It then schedules a Timer that waits 2 s and afterwards, each
 * second, parses the stored string, adds one second, and prints the reformatted result. The same
 * format pattern is used for parsing and printing.
 */
package com.melbenia.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MyTimeUtil {

    private String format = "yyyy-MM-dd HH:mm:ss";
    private static MyTimeUtil myTimeUtil;
    private String presentTime;//当前的日期时间
    private Timer timer;

    public static MyTimeUtil getAppManager(){
        if(myTimeUtil == null){
            myTimeUtil = new MyTimeUtil();
        }
        return myTimeUtil;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public static void main(String[] args) {


    }

    /**
     * Passing a new start time restarts the clock from that value; the string must match the
     * current format.
     */
    public void setTime(String startTime){
        if(timer != null){
            close();
        }
        presentTime = startTime;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Long presentMillicond = getTraMilliscond(presentTime);//当前时间
                // Advances the shared clock string by 1000 ms per tick, for example 08:30:59
                // becomes 08:31:00.
                presentTime = getFormatDate(getTraData(presentMillicond+1000));
                System.out.println(String.valueOf(presentTime));
                RTSUtil rtsUtil = new RTSUtil();
            }
        },2000,1000);
    }

    //关闭
    public void close(){
        timer.cancel();
    }

    /**
     * 获取时间的毫秒数
     * @param time 待转换的时间字符串
     * @return
     */
    public Long getTraMilliscond(String time){
        // Parses with the current format field; on a parse error it prints the trace and returns
        // null.
        SimpleDateFormat format = new SimpleDateFormat(this.format);
        try {
            Date date = format.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过毫秒数转换成Date
     * @param traTime
     * @return
     */
    public Date getTraData(Long traTime){
        return new Date(traTime);
    }

    /**
     * 通过Date转换成当前时间字符串
     * @param date
     * @return
     */
    public String getFormatDate(Date date){
        return getFormatDateTime(date,format);
    }

    /**
     * 转换为指定格式的日期字符串
     * @param date
     * @param format
     * @return
     */
    public String getFormatDateTime(Date date,String format){
        // Uses the given pattern rather than the format field, so callers can format with any
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

}
