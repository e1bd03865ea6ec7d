/*
 * Holds the app's fixed endpoint addresses and storage paths as interface constants, which Java
 * makes public, static and final. Every Url_ value is HOST plus a path, so changing HOST moves
 * them all together. Other code also appends its own paths to HOST; VrCatalogFragment does this
 * for video sources and for the history post. The folder paths are built from external storage
 * when the interface is first initialized.
 */
package com.brabelio.tpw.global;

import android.os.Environment;

import java.io.File;

public interface Api {

    /**
     * Ends in a slash, so every path appended to it, here and elsewhere, must start without one.
     */
    String HOST = "https://learning-portal.example/";
    /**
     * The image base is written out on a www host rather than built from HOST, so changing HOST
     * does not change it.
     */
    String PHOTOPATH = "https://www.learning-portal.example/images/";


    /**
     * 注册登录相关接口
     */
    String Url_login = HOST + "user/login";//登录
    String Url_regist = HOST + "user/regist";//注册
    String Url_getArea = HOST + "user/getArea";//获取控件参数
    String Url_getProvince = HOST + "user/getProvince";//获取省份
    String Url_getCity = HOST + "user/getCity";//获取城市


    /**
     * 用户相关接口
     */
    String Url_getUserOffline = HOST + "user/getUserOffline";//获取线下数据列表
    String Url_getUserRecord = HOST + "user/getUserRecord";//获取我的学习记录
    String Url_getMsgList = HOST + "user/getMsgList";//获取消息列表
    String Url_updateUserInfo = HOST + "user/updateUserInfo4Android";//修改用户自定义信息
    String Url_loadUserInfo = HOST + "user/loadUserInfo";//获取用户自定义信息
    String Url_uploadUserPhoto = HOST + "user/uploadPhoto";//修改用户头像,头像水印
    String Url_getLearnTarget = HOST + "user/getLearnTarget";//获取个人中心-有标签-我的课程/我的学习记录

    String Url_loadUserCourse = HOST + "user/loadUserCourse";//获取用户课程信息
    String Url_deleteJoinCourse = HOST + "user/deleteJoinCourse";//移除我学过的课程信息

    String Url_getQaExperQuestionList = HOST + "qa/getQaExperQuestionList";//获取QA端-专家答疑-我的提问列表
    String Url_getQaExperAnswerList = HOST + "qa/getQaExperAnswerList";//获取QA端-专家答疑-我的回答列表


    /**
     * 头像上传接口
     */
    String Url_UploadPhoto = HOST + "common/uploadPhoto";


    /**
     * QA相关接口
     */
    String Url_QList = HOST + "qa/getQaList"; //获取首页信息
    String Url_getQaExpertList = HOST + "qa/getQaExpertList"; //获取首页-专家信息
    String Url_addQa = HOST + "qa/addQa"; //发表说说
    String Url_getQaFollowState = HOST + "qa/getQaFollowState"; //获取关注状态
    String Url_followQa = HOST + "qa/followQa"; //关注
    String Url_editQa = HOST + "qa/editQa"; //编辑说说
    String Url_deleteQa = HOST + "qa/deleteQa"; //删除说说
    String Url_Comment = HOST + "qa/getQaComment"; //获取评论数据
    String Url_addComment = HOST + "qa/addQaComment"; //添加评论
    String Url_editQaComment = HOST + "qa/editQaComment"; //编辑评论
    String Url_deleteQaComment = HOST + "qa/deleteQaComment"; //删除评论
    String Url_praiseComment = HOST + "qa/praiseComment"; //添加赞
    String Url_loadQaSubComment = HOST + "qa/loadQaSubComment"; //加载子评论
    String Url_addQaSubComment = HOST + "qa/addQaSubComment"; //添加子评论
    String Url_addQaExpertQuestion = HOST + "qa/addQaExpertQuestion"; //添加问题
    String Url_getQaExperDetail = HOST + "qa/getQaExperDetail"; //获取问题及回答
    String Url_addQaExpertAnswer = HOST + "qa/addQaExpertAnswer"; //添加答案
    String Url_editQaExpertAnswer = HOST + "qa/editQaExpertAnswer"; //编辑答案
    String Url_deleteQaExpertAnswer = HOST + "qa/deleteQaExpertAnswer"; //删除答案

    /**
     * 反馈相关接口
     */
    String Url_submitFeedback = HOST + "user/submitFeedback";//提交反馈

    /**
     * 设置相关接口
     */
    String Url_accusation = HOST + "online/Accusation";//提交举报
    /**
     * Unlike the other entries, this address is a static .html page under HOST.
     */
    String Url_agreement = HOST + "education/H5/agreement.html";//用户协议
    String Url_update = HOST + "user/getVersionUpdate";//检查更新
    /**
     * This is a delay of 500 milliseconds for clearing the cache, not an address.
     */
    int delayMillis = 500;//清除缓存缓冲时间 单位毫秒

    //笔记相关接口
    String Url_GetNotes = HOST + "user/getNotes";//笔记相关接口-获取我的笔记
    /**
     * The three add-note endpoints differ only in their offline, online or live prefix, so the
     * caller chooses the constant by the kind of activity.
     */
    String Url_offlineAddNotes = HOST + "offline/addNotes";//笔记相关接口-添加一条线下笔记
    String Url_onlineAddNotes = HOST + "online/addNotes";//笔记相关接口-添加一条线上笔记
    String Url_liveAddNotes = HOST + "live/addNotes";//笔记相关接口-添加一条直播笔记
    String Url_getNotesList = HOST + "user/getNotesList";//笔记相关接口-根据日期查找笔记列表
    String Url_delNote = HOST + "user/delNote";//笔记相关接口-根据笔记Id删除笔记
    String Url_addFollow = HOST + "user/addFollow";//加关注
    String Url_getMyFollows = HOST + "user/getMyFollows";//获取我的关注列表
    String Url_getFans = HOST + "user/getFans";//获取我的粉丝列表
    String Url_delFollow = HOST + "user/delFollow";//删除我的关注、粉丝
    String Url_getAnswer = HOST + "user/getQuestion";//上课预约动作
    String Url_getDrafts = HOST + "user/getDrafts";//获取我的草稿列表
    String Url_delDrafts = HOST + "user/delDrafts";//删除我的草稿
    String Url_getClassNote = HOST + "user/getClassNote";
    String Url_getLineNote = HOST + "user/getLineNote";

    /**
     * 线上活动接口集合
     */
    String Url_addDot = HOST + "user/addDot";//添加观看记录

    /**
     *  线下活动接口集合
     * */

    String Url_addFeeling = HOST + "offline/addFeeling";//添加现场体会
    String Url_getOfflineProject = HOST + "offline/getOfflineProject";//线下活动列表首页
    String Url_getSchoolByArea = HOST + "offline/getSchoolByArea";//根据城市ID查询线下NB场次
    String Url_getOfflineBySchool = HOST + "offline/getOfflineBySchool";//获取报到数据
    String Url_getOfflineCheckinCode = HOST + "offline/getOfflineCheckinCode";//确认参加
    String Url_getServerTel = HOST + "offline/getServerTel";//获取客服电话

    String Url_getOfflineSignupPage = HOST + "offline/getOfflineSignupPage";//NB你有约详情界面

     /**
     * Folder文件目录
     */
    String Folder = Environment.getExternalStorageDirectory() + File.separator + "TPW" + File.separator;
    /**
     * Folder ends in a separator, so this gives a path like external storage /TPW/video. These
     * subfolder paths have no trailing separator, so a file name needs one added. Because Folder
     * calls Environment.getExternalStorageDirectory(), these values are fixed once when the
     * interface is initialized.
     */
    String DM_Folder = Folder + "video";//下载视频后缓存的文件名
    String DM_Folder_img = Folder + "img";//下载图片后缓存的文件名
    String DM_Folder_Excel = Folder +"excel";//下载excel文件后缓存的的文件名

}
