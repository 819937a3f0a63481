package com.brarora.hexunapp.hexunxinan.config;

/**
 * 接口通用配置类
 */

public class GenesisApiConfig {

    /**
     * 主机地址
     */
    public static String HOST = "http://api.example" ;

    /**
     * 城市编码
     */
    public static int CITY_ID = 32;

    /**
     * 获取检测更新
     */
    public static final String UPDATE = "/Api/Index/appversion";

    /**
     * 获取轮播图
     */
    public static final String BANNER = "/Api/Index/adver";

    /**
     * 获取热门关键词
     */
    public static final String HOTWORDS = "/Api/Index/searchKeyword";

    /**
     *获取搜索结果
     */
    public static final String SEARCH = "/Api/Index/search";

    /**
     * 获取人物访谈
     */
    public static final String INTERVIEW = "/Api/Character/index";

    /**
     * 图文详情链接
     * 调用方式:直接获取链接+ID
     */
    public static final String IMAGE_TEXT_DETAILS = HOST+"/Character/details/from/app?id=";

    /**
     * 土地信息
     */
    public static final String LAND = "/Api/Ground/index";

    /**
     * 获取房源
     */
    public static final String HOUSElIST = "/Api/Fang/index";

    /**
     * 获取某个房源的相册
     */
    public static final String HOUSEALBUM = "/Api/Fang/album";

    /**
     * 获取某房源的详情
     */
    public static final String HOUSEDETAILS = "/Api/Fang/details";

    /**
     * 土地拍卖列表
     */
    public static final String AUCTION = "/Api/Soil/index";

    /**
     * 图片类型:头图
     */
    public static final int IMAGE_HEAD = 0;

    /**
     * 图片类型:其它图
     */
    public static final int IMAGE_OTHER = 1;

    /**
     * 土地拍卖详情地址
     */
    public static final String AUCTION_DETAILS = "/Api/Soil/index_content";

    /**
     * 拍卖土地推荐
     */
    public static final String AUCTION_TJ = "/Api/Soil/isbest";

    /**
     * 土地转让列表
     */
    public static final String MAKE_OVER = "/Api/Soil/attorn_index";

    /**
     * 土地转让详情
     */
    public static final String MAKE_OVER_DETAILS = "/Api/Soil/attorn_content";

    /**
     * 土地转让推荐
     */
    public static final String MAKEOVER_TJ = "/Api/Soil/attorn_isbest";

    /**
     * 本月量报
     */
    public static final String LAND_RANK = "/Api/Soil/LastMoth";

    /**
     * 获取分享信息
     */
    public static final String SHARE_DATA = "/Api/News/content";

    /**
     * 获取新闻列表
     */
    public static final String mNewsList = "/Api/news/index";
}
