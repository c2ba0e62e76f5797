package com.elvevan.downloader.db;

import android.content.ContentValues;

import com.elvevan.downloader.bean.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 线程Dao接口
 */
public interface ThreadDao {

    /**
     * 插入线程到数据库
     *
     * @param threadId 线程ID
     * @param info     文件Info
     */
    void insertThread(int threadId, ThreadInfo info);

    /**
     * 删除线程
     *
     * @param packageName 包名
     */
    void deleteByPackage(String packageName);

    /**
     * 设置状态
     * @param state 状态码
     * @param packageName 包名
     */
    void updateStateByPackage(int state, String packageName);

    /**
     * 获取下载线程
     *
     * @param packageName 包名
     */
    ArrayList<ThreadInfo> getThreadsByPackage(String packageName);

    /**
     * 获取指定包名的任务
     *
     * @param packageName 包名
     */
    ThreadInfo getTaskByPackage(String packageName);
    
    /**
     * 获取正在下载的任务列表
     */
    List<ThreadInfo> getDownloadingTasks();

    /**
     * 获取已经结束的任务列表
     */
    List<ThreadInfo> getFinishedTasks();

    /**
     * 获取未结束的任务列表
     */
    List<ThreadInfo> getUnfinishedTasks();

    /**
     * 获取活跃列表
     */
    List<ThreadInfo> getActiveTasks();

    /**
     * 获取运行中任务列表
     */
    List<ThreadInfo> getRunningTasks();

    /**
     * 根据线程ID和包名更新指定数据
     */
    void updateValuesByThreadAndPackage(int threadId, String packageName, ContentValues values);
}
