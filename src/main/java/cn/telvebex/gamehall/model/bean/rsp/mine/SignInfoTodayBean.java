/*
 * Response type whose payload DataBean carries one flag telling whether today's sign-in has been
 * done.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

/**
 * 签到信息以及当天是否签到信息获取
 *
 */
public class SignInfoTodayBean extends BaseRspBean<SignInfoTodayBean.DataBean> {

    public class DataBean {
        /**
         * 今日已签到：true，未签到：false
         */
        public boolean isSignIn;

        /**
         * The getter doubles the is prefix because the boolean field itself is already named
         * isSignIn.
         */
        public boolean isIsSignIn() {
            return isSignIn;
        }

        public void setIsSignIn(boolean isSignIn) {
            this.isSignIn = isSignIn;
        }
    }
}
