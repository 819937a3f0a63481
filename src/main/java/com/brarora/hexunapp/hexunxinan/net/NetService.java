/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one server path and
 * returns a cold RxJava2 Observable, so nothing is sent until it is subscribed. FormUrlEncoded
 * POSTs send their Field arguments as a URL-encoded body, GETs put their Query arguments in the
 * URL, and the two Multipart uploads send a part named __apptoken__ plus a file part. Typed
 * results are parsed by the Retrofit converter. ResponseBody results come back raw for the caller
 * to read and close. Several methods share one path, such as the three searches and both adver
 * calls.
 */
package com.brarora.hexunapp.hexunxinan.net;

import com.brarora.hexunapp.hexunxinan.bean.AdResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.BannerResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;
import com.brarora.hexunapp.hexunxinan.bean.HouseBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.HouseListBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.NewsResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.NewsResponseBodyBean;
import com.brarora.hexunapp.hexunxinan.bean.PosterBody;
import com.brarora.hexunapp.hexunxinan.bean.ShareDataBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailHousesBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandNewsBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.disk.OnDiskCommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.disk.OnDiskDetailDataBody;
import com.brarora.hexunapp.hexunxinan.bean.house.HouseDetailInfoBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.CommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.CommentMoreListBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.ImageTextDetailsBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.LikesBody;
import com.brarora.hexunapp.hexunxinan.bean.user.CommentItemResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.GiveLikeItemResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.LoginResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.PasswordSetResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.PortraitUploadResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.QQLoginBean;
import com.brarora.hexunapp.hexunxinan.bean.user.SendMessageResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.VerifyCodeResponseBody;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ApplyEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenNoBackEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenNoListEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OffcialDetailEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferDetailEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ReplyEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ReplySecondEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every path starts with '/', so Retrofit resolves it from the root of the base URL and ignores
 * any path segment the base URL has. A Field or Query argument passed as null is left out of the
 * request rather than sent empty. int and Integer values go as decimal text, so page 2 becomes
 * p=2. The token travels as an ordinary form field or query parameter named __apptoken__, never as
 * a header. Each Observable emits one result and completes; a non-2xx status, or a body the
 * converter cannot parse, arrives as onError instead.
 */
public interface NetService {

    /**
     * Posts mobile, smscode and smstoken to check_sms and parses a VerifyCodeResponseBody.
     * verifyResetPwdMessage sends the same three fields to the same path with the same result
     * type, so the two calls produce identical requests.
     */
    @FormUrlEncoded
    @POST("/Api/Login/check_sms")
    Observable<VerifyCodeResponseBody> verifyMessage(@Field("mobile") String mobile,
                                                     @Field("smscode") String smscode,
                                                     @Field("smstoken") String smstoken);

    /**
     * Sends only the mobile number. findPwd posts the same single field to findpwdsms instead and
     * shares the SendMessageResponseBody result type.
     */
    @FormUrlEncoded
    @POST("/Api/Login/sendsms")
    Observable<SendMessageResponseBody> sendMessage(@Field("mobile") String mobile);

    /**
     * Sends the three verification fields plus password and repeat_password as two separate
     * fields. Nothing in this declaration compares the two passwords. The result type is shared
     * with register.
     */
    @FormUrlEncoded
    @POST("/Api/Login/findpwd")
    Observable<PasswordSetResponseBody> resetPwd(@Field("mobile") String mobile,
                                                 @Field("smscode") String smscode,
                                                 @Field("smstoken") String smstoken,
                                                 @Field("password") String password,
                                                 @Field("repeat_password") String repeatPassword);

    /**
     * Builds the same request as verifyMessage, field for field and path for path. Only the method
     * name differs.
     */
    @FormUrlEncoded
    @POST("/Api/Login/check_sms")
    Observable<VerifyCodeResponseBody> verifyResetPwdMessage(@Field("mobile") String mobile,
                                                             @Field("smscode") String smscode,
                                                             @Field("smstoken") String smstoken);

    /**
     * Posts only mobile, to findpwdsms rather than the sendsms path that sendMessage uses.
     */
    @FormUrlEncoded
    @POST("/Api/Login/findpwdsms")
    Observable<SendMessageResponseBody> findPwd(@Field("mobile") String mobile);


    /**
     * Sends the same five field names as resetPwd, but to register instead of findpwd. It parses
     * into the same PasswordSetResponseBody type.
     */
    @FormUrlEncoded
    @POST("/Api/Login/register")
    Observable<PasswordSetResponseBody> register(@Field("mobile") String mobile,
                                                 @Field("smscode") String smscode,
                                                 @Field("smstoken") String smstoken,
                                                 @Field("password") String password,
                                                 @Field("repeat_password") String repeatPassword);

    /**
     * Uses the three verification fields instead of a password. It yields a LoginResponseBody, the
     * same result type that login returns.
     */
    @FormUrlEncoded
    @POST("/Api/Login/fast_login")
    Observable<LoginResponseBody> fastLogin(@Field("mobile") String mobile,
                                            @Field("smscode") String smscode,
                                            @Field("smstoken") String smstoken);

    /**
     * The token is the only field sent. The result is the raw ResponseBody, so no JSON parsing
     * happens and the caller must close the body after reading it.
     */
    @FormUrlEncoded
    @POST("/Api/Login/logout")
    Observable<ResponseBody> logout(@Field("__apptoken__") String token);


    /**
     * The order of the two annotations has no effect. The password goes as a plain form field in
     * the request body, not in the URL.
     */
    @POST("/Api/Login/login")
    @FormUrlEncoded
    Observable<LoginResponseBody> login(@Field("mobile") String mobile, @Field("password") String pwd);

    /**
     * Sends openID, name and portrait to QQ_login_check. The result is QQLoginBean, the same type
     * wechatLogin parses.
     */
    @FormUrlEncoded
    @POST("/Api/Login/QQ_login_check")
    Observable<QQLoginBean> qqLogin(@Field("openID") String openID, @Field("name") String name,
                                    @Field("portrait") String portrait);
    /**
     * Uses the same three field names and result type as qqLogin. The path is the only difference
     * between the two requests.
     */
    @FormUrlEncoded
    @POST("/Api/Login/WeiXin_login_check")
    Observable<QQLoginBean> wechatLogin(@Field("openID") String openID, @Field("name") String name,
                                    @Field("portrait") String portrait);

    /**
     * 土拍吧接口
     */
    @POST("/Api/Soil/index")
    @FormUrlEncoded
    Observable<AuctionBeanBody> getTJ(@Field("city_id") String id, @Field("type") String type
    );


    /**
     * 新闻资讯
     * @param id        新闻类别
     * @param city_id   城市ID
     * @param p         分页
     */
    @POST("/Api/news/index")
    @FormUrlEncoded
    Observable<NewsResponseBody> getData(@Field("city_id") String city_id, @Field("type") String type,
                                         @Field("category_id") String id, @Field("p") String p);



    /**
     * 新闻资讯 头条
     * @param id        新闻类别
     * @param city_id  城市ID
     * @param p         分页
     */
    @POST("/Api/news/index")
    @FormUrlEncoded
    Observable<NewsResponseBodyBean> getDataHeadlines(@Field("city_id") String city_id, @Field("type") String type,
                                                      @Field("category_id") String id, @Field("p") String p);
    /**
     * 图文详情
     */

    @FormUrlEncoded
    @POST("/Api/News/content")
    Observable<ImageTextDetailsBody> getImageTextDetailsData(@Field("id") String id);

    /**
     * Pages with a String field named page, whereas most list calls in this interface use p. A
     * null page drops the field from the form.
     */
    @FormUrlEncoded
    @POST("/Api/News/ajax_get_comment_list")
    Observable<CommentListBody> getComment(@Field("__apptoken__") String apptoken,
                                           @Field("id") String id
            , @Field("page") String page);

    /**
     * Sends the comment id together with document_id. A null token drops __apptoken__ from the
     * form.
     */
    @FormUrlEncoded
    @POST("/Api/news/ajax_get_comment_reply_list")
    Observable<CommentMoreListBody> getCommentMoreList(@Field("__apptoken__") String apptoken,
                                                       @Field("id") String id, @Field("document_id") String docId);

    /**
     * Posts the token and a comment id to ajax_comment_praise and parses a LikesBody, the same
     * type replyComment returns.
     */
    @FormUrlEncoded
    @POST("/Api/news/ajax_comment_praise")
    Observable<LikesBody> likes(@Field("__apptoken__") String apptoken, @Field("id") String id);

    /**
     * Sends the same five fields as submitComment, but the path uses lowercase news and the reply
     * is parsed into LikesBody rather than returned raw. The two similar parameters, pId and pid,
     * fill member_pid and pid in that order. Either one is left out of the form when passed as
     * null.
     */
    @FormUrlEncoded
    @POST("/Api/news/ajax_submit_comment")
    Observable<LikesBody> replyComment(@Field("__apptoken__") String apptoken,
                                       @Field("content") String comment, @Field("document_id") String docId,
                                       @Field("member_pid") String pId, @Field("pid") String pid);

    /**
     * 分享详情
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("/Api/News/content")
    Observable<ShareDataBody> getShareData(@Field("id") String id);


    /**
     * 获取banner
     *
     * @param city_id 城市ID
     * @param name    广告标识  banner
     */
    @POST("/Api/Index/adver")
    @FormUrlEncoded
    Observable<BannerResponseBody> getBanner(@Field("city_id") String city_id,
                                             @Field("name") String name);

    /**
     * 广告banner
     *
     * @param city_id 城市ID
     * @param name    广告标识  banner
     */
    @FormUrlEncoded
    @POST("/Api/Index/adver")
    Observable<AdResponseBody> getAd(@Field("name") String name,
                                     @Field("city_id") String city_id);

    /**
     * 获取海报
     */
    @GET("/api/poster/imgpath")
    Observable<PosterBody> getPoster(@Query("id") String type);

    /**
     * A GET with no parameters on /Api/Officer/index. Officer calls the same path with token, from
     * and page queries, but this method parses the reply into GiveLikeItemResponseBody instead.
     */
    @GET("/Api/Officer/index")
    Observable<GiveLikeItemResponseBody> getGiveLikeLis1t();


    /**
     * 搜索接口
     */
    @POST("/Api/Index/search")
    @FormUrlEncoded
    Observable<ResponseBody> searchLands(@Field("type") String  type,
                                         @Field("keyword") String keyword,
                                         @Field("city_id") String city_id,
                                         @Field("p") String p
                                         );
    /**
     * 搜索接口
     */
    @POST("/Api/Index/search")
    @FormUrlEncoded
    Observable<ResponseBody> searchHouses(@Field("type") String  type,
                                         @Field("keyword") String keyword,
                                         @Field("city_id") String city_id,
                                         @Field("p") String p
    );
    /**
     * 搜索接口
     */
    @POST("/Api/Index/search")
    @FormUrlEncoded
    Observable<NewsResponseBody> searchNews(@Field("type") String  type,
                                         @Field("keyword") String keyword,
                                         @Field("city_id") String city_id,
                                         @Field("p") String p
    );


    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("/Api/Member/my_comment_list")
    Observable<CommentItemResponseBody> getCommentList(@Field("row") int type,
                                                       @Field("p") int page,
                                                       @Field("__apptoken__") String token);

    /**
     * The int type goes as decimal text, so 2 becomes type=2. The raw ResponseBody must be closed
     * by the caller.
     */
    @FormUrlEncoded
    @POST("/Api/Member/clear_my_list")
    Observable<ResponseBody> clearCommentOrGiveLike(@Field("__apptoken__") String token,
                                             @Field("type") int type);

    /**
     * Adds the item id to the token and type that clearCommentOrGiveLike sends, and posts to
     * remove_my_list instead. The raw body again needs closing.
     */
    @FormUrlEncoded
    @POST("/Api/Member/remove_my_list")
    Observable<ResponseBody> deleteCommentOrGiveLike(@Field("__apptoken__") String token,
                                                     @Field("type") int type,
                                                     @Field("id") String id);


    /**
     * 修改用户昵称以及头像
     * @param nikeName 昵称
     * @param photo 头像url地址
     * @param token appToken
     */
    @FormUrlEncoded
    @POST("/Api/Member/setinfo")
    Observable<ResponseBody> saveUserInfo(@Field("nickname") String nikeName,
                                          @Field("photo") String photo,
                                          @Field("__apptoken__") String token);

    /**
     * 头像上传
     * @param file
     */
    @Multipart
    @POST("/Api/Member/upload")
    Observable<PortraitUploadResponseBody> headPortraitUpload(
            @Part("__apptoken__") RequestBody token, @Part MultipartBody.Part file);



    /**
     * 获取用户信息
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/Api/Member/getinfo")
    Observable<UserResponseBody> getUserInfo(@Field("__apptoken__") String token);


    /**
     * 获取点赞列表
     */
    @FormUrlEncoded
    @POST("/Api/Member/my_praise_list")
    Observable<GiveLikeItemResponseBody> getGiveLikeList(@Field("__apptoken__") String token,
                                                        @Field("row") int row,
                                                        @Field("p") int p);

    /**
     * 评论
     *
     * @param document_id 文档id
     * @param content     评论内容
     */
    @FormUrlEncoded
    @POST("/Api/News/ajax_submit_comment")
    Observable<ResponseBody> submitComment(@Field("__apptoken__") String token,
                                           @Field("content") String content, @Field("document_id") String document_id,
                                           @Field("member_pid") String member_pid, @Field("pid") String pid);

    /**
     * 取消点赞
     * @param token
     * @param document_id 文档id
     */
    @FormUrlEncoded
    @POST("/Api/Member/cancel_praise")
    Observable<ResponseBody> cancelCommen(@Field("__apptoken__") String token,
                                          @Field("document_id") String document_id,
                                          @Field("id") String id);
    /**
     *删除评论
     * @param token
     *@param cid
     *@param document_id 文档id*/
    @FormUrlEncoded
    @POST("/Api/News/ajax_delete_comment")
    Observable<ResponseBody> deleteComment(@Field("__apptoken__") String token,
                                           @Field("cid") String cid, @Field("document_id") String document_id);

    /**
     * 获取独家拍品列表
     */
    @FormUrlEncoded
    @POST("/Api/News/index")
    Observable<ResponseBody> getOnDiskList(@Field("city_id") Integer cityId,
                                           @Field("category_id") Integer categoryId,
                                           @Field("type") Integer type);
    /**
     * 获取独家拍品详情
     * @param id
     */
    @FormUrlEncoded
    @POST("/Api/News/caipan_detail")
    Observable<ResponseBody> getOnDiskDetail(@Field("id") String id);

    /**
     * 获取独家拍品详情数据部分
     * @param id
     * @param __apptoken__
     */
    @FormUrlEncoded
    @POST("/Api/News/caipan_detail_part")
    Observable<OnDiskDetailDataBody> getOnDiskDetailPart(@Field("id") String id,
                                                         @Field("__apptoken__") String __apptoken__);
    /**
     * 获取独家拍品评论
     * @param id
     * @param p
     */
    @FormUrlEncoded
    @POST("/Api/News/ajax_get_comment")
    Observable<OnDiskCommentListBody> getOnDiskCommentList(@Field("id") String id,
                                                     @Field("p") int p);

    /**
     * 获取独家拍品评论回复列表
     * @param id
     * @param value_id
     */
    @FormUrlEncoded
    @POST("/Api/News/ajax_get_replay")
    Observable<OnDiskCommentListBody> getReplyList(@Field("id") String id,
                                                   @Field("pid") String value_id,
                                                   @Field("p") int p);

    /**
     * 获取楼盘列表
     */
    @POST("/Api/Fang/index")
    @FormUrlEncoded
    Observable<HouseListBeanBody> getHouseList(@Field("city_id") String city_id,
                                               @Field("category_id") String category_id, @Field("p") String p);

    /**
     * 楼盘详情
     * @param id
     */
    @POST("/Api/Fang/details")
    @FormUrlEncoded
    Observable<HouseBeanBody> getHouseDetail(@Field("id") String id);

    /**
     * 楼盘组图
     * @param id
     */
    @POST("/Api/Fang/album")
    @FormUrlEncoded
    Observable<HousePicBeanBody> getHousePic(@Field("id") String id);

    /**
     * The trailing slash stays in the path. With row 10 and p "1", the URL ends
     * /Api/brand/home/?row=10&p=1, and a null row drops that parameter.
     */
    @GET("/Api/brand/home/")
    Observable<BrandBeanBody> getBrandList(@Query("row") Integer row, @Query("p") String p);

    /**
     * Query parameters follow the declared order. For example, id 5, type "a", p 1 and row 20 give
     * ?id=5&type=a&p=1&row=20.
     */
    @GET("/Api/brand/news_list/")
    Observable<BrandNewsBeanBody> getChannelList(@Query("id") Integer id,
                                                 @Query("type") String type,
                                                 @Query("p") Integer p,
                                                 @Query("row") Integer row);

    /**
     * Takes the brand id as an Integer. A null id requests /Api/brand/ with no query string at
     * all.
     */
    @GET("/Api/brand/")
    Observable<BrandDetailBody> getBrandDetail(@Query("id") Integer id);


    /**
     * Takes its id as a String, while getBrandDetail takes an Integer. row and p are Integers, and
     * either is omitted when null.
     */
    @GET("/Api/brand/house_list/")
    Observable<BrandDetailHousesBody> getBrandHousesList(@Query("id") String id,
                                                         @Query("row") Integer row,
                                                         @Query("p") Integer p);
    /**
     * A GET on house_show with a single Integer id, parsed into HouseDetailInfoBody.
     */
    @GET("/Api/brand/house_show/")
    Observable<HouseDetailInfoBody> getBrandHouseDetail(@Query("id") Integer id);


    /**
     * 是否能报名认领
     */
    @POST("/Api/Officer/applyForOfficer")
    @FormUrlEncoded
    Observable<CommenNoListEntity<ApplyEntity>> applyForOfficer(@Field("__apptoken__") String __apptoken__,
                                                                @Field("from") String from);

    /**
     * 图片上传
     */
    @Multipart
    @POST("/Api/Officer/upload")
    Observable<PortraitUploadResponseBody> upload(
            @Part("__apptoken__") RequestBody token, @Part MultipartBody.Part file);

    /**
     * 加入认领
     */
    @POST("/Api/Officer/joinOfficer")
    @FormUrlEncoded
    Observable<CommenNoListEntity> joinOfficer(@Field("__apptoken__") String __apptoken__,
                                               @Field("from") String from, @Field("official_name") String official_name,
                                               @Field("official_mobile") String official_mobile, @Field("official_email") String official_email,
                                               @Field("official_type") String official_type, @Field("official_experience") String official_experience,
                                               @Field("official_fans") String official_fans, @Field("official_fans_ext") String official_fans_ext,
                                               @Field("official_advantage_type") String official_advantage_type, @Field("official_advantage_point") String official_advantage_point,
                                               @Field("official_advantage_point_ext") String official_advantage_point_ext, @Field("official_project_url_more") String official_project_url_more,
                                               @Field("official_project_url") String official_project_url, @Field("official_attachment_url") String official_attachment_url);

    /**
     * 新闻详情
     */
    @POST("/Api/Officer/articleDetail")
    @FormUrlEncoded
    Observable<CommenNoListEntity<OffcialDetailEntity>> articleDetail(@Field("__apptoken__") String __apptoken__,
                                                                      @Field("from") String from, @Field("id") String id);

    /**
     * 公众号详情
     */
    @GET("/Api/Officer/officerDetail")
    Observable<CommenNoListEntity<OfferDetailEntity>> officerDetail(@Query("__apptoken__") String __apptoken__,
                                                                    @Query("from") String from, @Query("official_id") String official_id);
    /**
     * 新闻首页
     */
    @GET("/Api/Officer/index")
    Observable<CommenEntity<OfferEntity>> Officer(@Query("__apptoken__") String __apptoken__,
                                                  @Query("from") String from, @Query("page") int page);

    /**
     * 是否能报名认领
     */
    @POST("/Api/Officer/applyForOfficer")
    @FormUrlEncoded
    Observable<CommenNoBackEntity<ApplyEntity>> applyForOfficer1(@Field("__apptoken__") String __apptoken__,
                                                                 @Field("from") String from);
    /**
     * 所有评论
     */
    @POST("/Api/Officer/allDiscuss")
    @FormUrlEncoded
    Observable<CommenEntity<ReplyEntity>> allDiscuss(@Field("__apptoken__") String __apptoken__,
                                                     @Field("from") String from, @Field("id") String id,
                                                     @Field("page") int page, @Field("pageSize") int pageSize
    );

    /**
     * 所有回复
     */
    @POST("/Api/Officer/secondDiscuss")
    @FormUrlEncoded
    Observable<CommenNoListEntity<ReplySecondEntity>> secondDiscuss(@Field("__apptoken__") String __apptoken__,
                                                                    @Field("from") String from, @Field("id") String id);

    /**
     * 评论
     */
    @POST("/Api/Officer/postDiscuss")
    @FormUrlEncoded
    Observable<CommenNoListEntity> postDiscuss(@Field("__apptoken__") String __apptoken__,
                                               @Field("from") String from, @Field("official_id") String official_id,
                                               @Field("official_article_id") String official_article_id, @Field("pid") String pid,
                                               @Field("content") String content
    );

    /**
     * Posts the token, document_id and an int status, sent as decimal text, to ajax_praise, and
     * parses a CommonResponse. cancelCommen uses a separate path, cancel_praise.
     */
    @FormUrlEncoded
    @POST("/Api/News/ajax_praise")
    Observable<CommonResponse> giveLike(@Field("__apptoken__") String token,
                                        @Field("document_id") String document_id,
                                        @Field("status") int status);
}
