/*
 * Receives each deleted video bean, then one completion signal, from DeleteLocalVideoUtil.
 */
package com.selviro.xingcheyi.my.util;

import com.selviro.xingcheyi.my.bean.LocalVideoBean;

public interface DeleteVideoCall {
    void publishProgress(LocalVideoBean bean);

    void deleteFinished();

}
