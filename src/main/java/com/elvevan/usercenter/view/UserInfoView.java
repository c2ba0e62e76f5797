/*
 * Callback that a user-center screen implements to receive either a list of results or an error
 * message.
 */
package com.elvevan.usercenter.view;

import java.util.ArrayList;

/**
 * 用户中心页面接收请求结果的视图接口
 *
 * @param <T> 结果条目类型
 */
public interface UserInfoView<T> {

    void responseDataSuccess(ArrayList<T> data);

    void responseDataError(String message);
}
