package com.elvevan.component.fastGame.item_view;

import com.elvevan.component.fastGame.net.bean.GameModularBean;

/**
 * 接收模块化数据接口
 */
public interface ModularDataReceiver {

    /**
     * 设置模块数据
     * @param modular 模块数据
     */
    void setData(GameModularBean.DataBean.ModularListBean modular);

}
