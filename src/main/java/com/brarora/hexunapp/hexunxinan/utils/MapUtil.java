/*
 * Checks whether three map apps are installed, converts coordinates between Baidu's BD09 system
 * and the GCJ02 system that the Gaode-named methods use, and starts driving navigation in a chosen
 * app through its URI scheme. The three launch methods take GCJ02 coordinates. The Baidu launcher
 * converts them with gaoDeToBaidu before building its URI, while the Gaode and Tencent launchers
 * pass them through unchanged. Each launch intent is bound to one package, and startActivity
 * throws ActivityNotFoundException if nothing there handles it, which is what the matching
 * is...Installed check tells ahead of time.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;
import com.brarora.hexunapp.common.utils.AppUtils;
import com.brarora.hexunapp.hexunxinan.Application;

public class MapUtil {

    // 高德地图包名
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    // 百度地图包名
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    // 腾讯地图包名
    public static final String PN_TENCENT_MAP = "com.tencent.map";


    /**
     * 检测高德地图是否安装
     *
     * @return boolean
     */
    public static boolean isGdMapInstalled() {
        // Delegates to the package check against the application-wide context, so no caller
        // Context is needed.
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 检测百度地图是否安装
     *
     * @return boolean
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 检测腾讯地图是否安装
     *
     * @return boolean
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * 判断该App是否已经安装
     * @param packagename 包名
     * @return boolean 是否安装
     */
    private static boolean isInstallPackage(String packagename) {
        // Asks the PackageManager: other apps' data directories are not visible to this app.
        return AppUtils.isInstalled(Application.getIntstance(), packagename);
    }


    /**
     * 把bd09经纬度坐标转换为高德坐标
     * @param bdLat 百度纬度
     * @param bdLon 百度经度
     */
    public static double[] bdToGaoDe(double bdLat, double bdLon){
        // Removes the BD09 offset. It shifts longitude by 0.0065 and latitude by 0.006, converts
        // to polar form, subtracts small sine and cosine corrections from the radius and angle,
        // then converts back. Example: input (0.006, 0.0065) gives x = y = 0, so z = 0 and the
        // result is (0, 0).
        double gdLat;
        double gdLon;
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gdLon = z * Math.cos(theta);
        gdLat = z * Math.sin(theta);
        // The array is ordered latitude first, then longitude, matching the parameter order.
        return new double[]{gdLat, gdLon};
    }

    /**
     * 把高德经纬度坐标转换为百度坐标
     * @param gdLat 高德纬度
     * @param gdLon 高德经度
     */
    private static double[] gaoDeToBaidu(double gdLat, double gdLon) {
        // Applies the steps of bdToGaoDe in reverse order. It adds the radius and angle
        // corrections to the unshifted point, converts back to Cartesian form, and only then adds
        // the 0.006 and 0.0065 offsets. Example: (0, 0) gives z = 0, so the result is (0.006,
        // 0.0065).
        double bdLat;
        double bdLon;
        double x = gdLon, y = gdLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        bdLon = z * Math.cos(theta) + 0.0065;
        bdLat = z * Math.sin(theta) + 0.006;
        // Latitude comes first here too; openBaiDuNavi reads index 0 as latitude and index 1 as
        // longitude.
        return new double[]{bdLat, bdLon};
    }

    /**
     * 百度地图坐标转国测局坐标(BD09 To GCJ02)
     * @param bd LatLng bd
     * @return LatLng 国测局坐标
     */
    public static LatLng BD09ToGCJ02(LatLng bd) {
        // Uses the same arithmetic as bdToGaoDe, but takes and returns the map SDK's LatLng
        // instead of a double array.
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double gg_lat = z * Math.sin(theta);
        double gg_lng = z * Math.cos(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 国测局地图坐标转百度坐标(GCJ02 To BD09)
     * @param latlng 国测局坐标
     * @return LatLng 百度坐标
     */
    public static LatLng GCJ02ToBD09(LatLng latlng) {
        // Uses the same arithmetic as gaoDeToBaidu, exposed publicly for LatLng values.
        double x = latlng.longitude, y = latlng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_lat = z * Math.sin(theta) + 0.006;
        double bd_lng = z * Math.cos(theta) + 0.0065;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * 调起高德地图 导航
     *
     * @param context context
     * @param startLat 自身当前地点纬度
     * @param startLng 自身当前地点经度
     * @param startName 自身当前地点名称
     * @param endLat 结束地点纬度
     * @param endLng 结束地点经度
     * @param endName 结束地点名称
     */
    public static void openGaoDeNavi(Context context, double startLat, double startLng, String startName, double endLat, double endLng, String endName) {
        // Builds the Gaode route-planning URI, with the source application name fixed in the
        // query.
        StringBuilder stringBuilder = new StringBuilder("amapuri://route/plan?sourceApplication=maxuslife");
        // A start latitude of exactly 0 is treated as no start point: the sname, slat and slon
        // parameters are left out and the map app picks the origin itself.
        if (startLat != 0) {
            stringBuilder.append("&sname=")
                    .append(startName)
                    .append("&slat=")
                    .append(startLat)
                    .append("&slon=")
                    .append(startLng);
        }
        // The destination parameters are always appended, after any start parameters.
        stringBuilder.append("&dlat=")
                .append(endLat)
                .append("&dlon=")
                .append(endLng)
                .append("&dname=")
                .append(endName)
                .append("&dev=0")
                .append("&t=0");
        Intent intent = new Intent("android.intent.action.VIEW");
        // Binding the intent to the Gaode package keeps another app that handles the same scheme
        // from receiving it.
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

    /**
     * 调起腾讯地图 导航
     * @param context context
     * @param startLat 自身当前地点纬度
     * @param startLng 自身当前地点经度
     * @param startName 自身当前地点名称
     * @param endLat 结束地点纬度
     * @param endLng 结束地点经度
     * @param endName 结束地点名称
     */
    public static void openTencentMap(Context context, double startLat, double startLng, String startName, double endLat, double endLng, String endName) {
        // Builds the Tencent route URI for driving, with the referer fixed in the query.
        StringBuilder stringBuilder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo");
        // As in the Gaode launcher, a start latitude of 0 omits the from parameters entirely.
        if (startLat != 0){
            // Tencent takes each coordinate pair as a single "lat,lng" value.
            stringBuilder.append("&from=")
                    .append(startName)
                    .append("&fromcoord=")
                    .append(startLat)
                    .append(",")
                    .append(startLng);
        }
        stringBuilder.append("&to=")
                .append(endName)
                .append("&tocoord=")
                .append(endLat)
                .append(",")
                .append(endLng);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

    /**
     * 调起百度地图 导航
     * @param context context
     * @param startLat 自身当前地点纬度
     * @param startLng 自身当前地点经度
     * @param startName 自身当前地点名称
     * @param endLat 结束地点纬度
     * @param endLng 结束地点经度
     * @param endName 结束地点名称
     */
    public static void openBaiDuNavi(Context context, double startLat, double startLng, String startName, double endLat, double endLng, String endName) {
        // The destination is converted to BD09 before the URI is built. The start point is
        // converted only when it is used.
        double[] bdEnd = gaoDeToBaidu(endLat, endLng);
        double bdEndLat = bdEnd[0];
        double bdEndLon = bdEnd[1];
        StringBuilder stringBuilder = new StringBuilder("baidumap://map/direction?mode=driving&");
        // A zero start latitude skips the origin parameter, and with it the second conversion.
        if (startLat != 0){
            double[] bdStart = gaoDeToBaidu(startLat, startLng);
            double bdStartLat = bdStart[0];
            double bdStartLon = bdStart[1];
            // Baidu's origin and destination values use the form latlng:lat,lon|name:label.
            stringBuilder.append("origin=latlng:")
                    .append(bdStartLat)
                    .append(",")
                    .append(bdStartLon)
                    .append("|name:")
                    .append(startName);
        }
        stringBuilder.append("&destination=latlng:")
                .append(bdEndLat)
                .append(",")
                .append(bdEndLon)
                .append("|name:")
                .append(endName);

        Intent intent = new Intent("android.intent.action.VIEW");
        // Binding the intent to the Baidu package keeps the URI from reaching any other handler.
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

}
