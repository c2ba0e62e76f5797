package com.elvevan.upgrade.interfaces;

import com.elvevan.upgrade.bean.VersionInfo;

/**
 * @description: 提供给app层的更新接口回调
 */
public interface UpdateListener {
    /**
     * 升级检查结果
     * @param hasUpgrade 是否需要升级
     * @param versionInfo 版本信息
     */
    void onCheckResult(boolean hasUpgrade, VersionInfo versionInfo);

    /**
     * 错误处理
     * @param errorCode 错误code
     */
    void onError(int errorCode);
}
