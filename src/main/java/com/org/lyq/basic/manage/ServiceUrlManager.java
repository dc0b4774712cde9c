package com.org.lyq.basic.manage;

/**
 * 服务器接口地址管理
 */
public class ServiceUrlManager {

    /**
     * Empty until the interface address has been fetched, so URLs built before that fail the
     * callers' http check.
     */
    private static String serviceBaseUrl = "";

    public static String getServiceBaseUrl() {
        return serviceBaseUrl;
    }

    public static void setServiceBaseUrl(String url) {
        serviceBaseUrl = url;
    }

    /**
     * 相对路径转为完整地址
     */
    public static String getServiceAbsUrl(String path) {
        return serviceBaseUrl + path;
    }
}
