/*
 * Holds the Chinese captions a pull-to-refresh header shows for each state (pull down, release,
 * refreshing, loading, finished, failed, second floor), plus a last-update time pattern.
 */
package com.brirafen.hangyuhelper.Refresh;

public class Header {
    public static String REFRESH_HEADER_PULLDOWN   = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE    = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH     = "刷新完成";
    public static String REFRESH_HEADER_FAILED     = "刷新失败";
    public static String REFRESH_HEADER_LOADING    = "正在加载...";
    public static String REFRESH_HEADER_SECONDARY  = "释放进入二楼";
    public static String REFRESH_HEADER_LASTTIME  = "上次更新 M-d HH:mm";
}
