/*
 * Gathers the app's constants: server hosts, endpoint paths for the Retrofit interfaces, response
 * and error text, and common limits. Each host is fixed once, when ApiConfig is first initialized,
 * so app.server must be set before then; later changes to it have no effect.
 */
package com.brirafen.hangyuhelper.config;

public interface AppConfig {
    interface ApiConfig {
        /**
         * HOST ends with a slash either way, which Retrofit requires of a base URL so that the
         * relative paths below resolve under it.
         */
        String HOST = server("https://app-server.example/", "/");
        String HOST_WS = server("wss://app-server.example/ws/asset", "/ws/asset").replaceFirst("^http", "ws");
        /**
         * Ends in an open imgUrl= query, so an image path appended to it becomes the parameter
         * value.
         */
        String HOST_FILE = server("https://app-server.example/file/toFindImg.do?imgUrl=", "/file/toFindImg.do?imgUrl=");
        String HOST_APK = server("http://app-server.example:8080", "");

        /**
         * The system property app.server (say http://127.0.0.1:8080) points every host at a server
         * on this machine; without it the given value stays.
         */
        static String server(String given, String path) {
            String server = System.getProperty("app.server");
            return server == null ? given : server + path;
        }

        /**
         * These paths are compile-time constants, so they can appear in Retrofit annotations; the
         * host fields, computed at run time, could not.
         */
        String URL_UPDATE_APP = "app/getUpdateInfo.do";
        String URL_LOGIN = "app/toLogin.do";
        String URL_CUSTOMER_LIST = "app/customer/select";
        String URL_PATTERN_LIST = "app/flower/getPageData.do";
        String URL_PATTERN_ADD = "app/flower/create";
        String URL_DRAWER_LIST = "app/getStaff.do";
        String URL_ORDER_ADD = "app/order/createOrder.do";
        String URL_ORDER_LIST = "app/order/getPageData.do";
        String URL_ORDER_UPDATE = "app/order/updateOrder.do";
        String URL_ORDER_DELETE = "app/order/deleteOrder.do";
        String URL_ORDER_DETAIL = "app/order/{orderId}/detail.do";
        String URL_ORDER_NEXT_DRAW_AWAIT = "app/order/drawing/next.do";
        String URL_ORDER_NEXT_ORDER_AWAIT = "app/order/place/next.do";
        String URL_ORDER_NEXT_ORDER_COMPLETED = "app/order/completed.do";
        String URL_ORDER_NEXT_PRINT = "app/order/print/log/next.do";
        String URL_ORDER_PRE_PRINT_COMPLETED = "app/order/prev.do";
        String URL_ORDER_PRE_ORDER_COMPLETED = "app/order/completed/prev.do";
        String URL_ORDER_STAMP_LOG_LIST = "app/order/printing/log/getPageData.do";
        String URL_ORDER_STAMP_LOG_ADD = "app/order/printing/log/add.do";
        String URL_ORDER_STAMP_LOG_DELETE = "app/order/printing/log/delete.do";
        String URL_ORDER_PRINT_LOG_LIST = "app/order/print/log/getPageData.do";
        String URL_ORDER_PRINT_LOG_ADD = "app/order/print/log/add.do";
        String URL_ORDER_PRINT_LOG_DELETE = "app/order/print/log/delete";
        String URL_MESSAGE_LIST = "app/message/getPageData.do";
        String URL_MESSAGE_READ = "app/message/read";
        String URL_MESSAGE_DELETE = "app/message/delete";
        String URL_UPLOAD = "app/uploadImg.do";


        String SUCCESS_CODE = "200";
        String ERROR_NETWORK = "网络错误，请稍后重试";
        String ERROR_NO_DATA = "无数据";

    }

    interface CommonConfig {
        boolean IS_DEV = false;
        /**
         * 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB), which fits in an int before widening to
         * long.
         */
        long HTTP_CACHE_MAX_SIZE = 1024 * 1024 * 100;
        int HTTP_CONNECT_TIMEOUT = 6000;
        String WRONG_NO_NUM = "请输入数字！";
        long MAX_OUT_TIME = 1663689600000L;
    }


}
