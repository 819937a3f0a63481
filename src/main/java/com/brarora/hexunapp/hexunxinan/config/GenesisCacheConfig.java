package com.brarora.hexunapp.hexunxinan.config;

/**
 * 通用缓存配置
 */

public class GenesisCacheConfig {

    /**
     * 本地缓存图片地址
     */
    public static final String localTempImgDir = "/com.brarora.hexunapp.hexunxinan/image";

    /**
     * 本地缓存图片名字
     */
    public static final String localTempImgFileName = "tempImg.jpg";

    /**
     * 本地缓存头像名字
     */
    public static final String localTempHeadImgFileName = "himg";

    // 拍照回传码
    public final static int REQUEST_CODE_PHOTO = 1;

    // 从相册取图片回传码
    public final static int REQUEST_CODE_ALBUM = 2;

    // 头像裁剪回传码
    public final static int REQUEST_CODE_CROP = 3;

    /**
     * 日志文件所在目录
     */
    public static final String logdir = "/com.brarora.hexunapp.hexunxinan/log";

    /**
     * 内存缓存大小占比
     */
    public static final float MEMORYCACHEPERCENT = 0.4f;
}
