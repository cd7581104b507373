/*
 * Runs a simulated countdown clock from one shared, lazily created instance. setTime stores a
 * start string and schedules a Timer. Each second the timer advances the stored clock string by
 * one second, prints it, and compares it with the end moment (start plus the given minutes). It
 * then passes the current time, a display string and the difference to the registered ICountdow.
 * Parsing and formatting both use the format field, so start strings must match it, and every tick
 * reads and replaces the shared presentTime.
 */
package com.melbenia.utils.time;

import com.melbenia.utils.api.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownUtil {

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static CountdownUtil countdownUtil;
    private int minutes;
    private String presentTime;//当前的日期时间
    private String rtsTime;//倒叙的时间
    private Timer timer;
    private ICountdow iCountdow;

    /**
     * Used both to parse startTime and to format presentTime; a change through setFormat affects
     * later ticks too.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";

    public static CountdownUtil getInstance(){
        if(countdownUtil == null){
            countdownUtil = new CountdownUtil();
        }
        return countdownUtil;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public static void main(String[] args) {
        CountdownUtil.getInstance().setTime("2018-07-27 16:09:00",1);
        // Replaces the schedule from the previous line, because setTime cancels any running timer
        // first.
        CountdownUtil.getInstance().setTime("2018-07-27 16:09:00",2);

        // Registered after scheduling; a tick that runs before this leaves iCountdow null and
        // skips the callback.
        CountdownUtil.getInstance().setiCountdow(new ICountdow() {
            @Override
            public void end(String presentTime, String rtsTime, int diff) {
                System.out.println("+++++++++"+diff);
            }
        });
    }

    public ICountdow getiCountdow() {
        return iCountdow;
    }

    public void setiCountdow(ICountdow iCountdow) {
        this.iCountdow = iCountdow;
    }

    public void setTime(final String startTime, final int minutes){
        this.minutes = minutes;
        // Cancels the earlier countdown so only one timer updates presentTime.
        if(timer != null){
            close();
        }
        presentTime = startTime;
        timer = new Timer();
        // First tick after 1000 ms, then every 1000 ms on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Recomputed from the fixed startTime on each tick; for a start of 10:00:00 and
                // minutes 2, this is the millisecond value of 10:02:00.
                Long endMillicond = getTraMilliscond(startTime)+minutes*60*1000;//设置结束时间
                Long presentMillicond = getTraMilliscond(presentTime);//当前时间
                // Advances the stored clock by one second per tick, e.g. 10:00:00 becomes
                // 10:00:01, independent of the real system time.
                presentTime = getFormatDate(getTraData(presentMillicond+1000));
                System.out.println(String.valueOf(presentTime));
                long diff = endMillicond;
                int diffs = DateUtils.getDiff(diff,getTraMilliscond(presentTime));
                // A positive diffs means time remains; otherwise the callback gets "00:00:00" and
                // 0 on every later tick.
                if(diffs>0){
                    rtsTime = RTSUtil.initData(diffs);
                    if(iCountdow != null){
                        iCountdow.end(presentTime,rtsTime,diffs);
                    }
                }else {
                    rtsTime = RTSUtil.initData(0L);
                    if(iCountdow != null){
                        iCountdow.end(presentTime,"00:00:00",0);
                    }
                }
            }
        },1000,1000);
    }

    //关闭
    public void close(){
        timer.cancel();
    }

    private void getRTSTime(long diff){

    }

    /**
     * 获取时间的毫秒数
     * @param time 待转换的时间字符串
     * @return
     */
    public Long getTraMilliscond(String time){
        // A new formatter is built from the current format field on each call; an unparseable
        // string prints the trace and yields null.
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
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Called on every tick, not only when the countdown reaches zero.
     */
    public interface ICountdow{
        void end(String presentTime ,String rtsTime ,int diff);
    }

}
