/*
 * Acts as ARouter's serialization service, converting objects to JSON and back through the shared
 * Gson instance from GsonUtil. init needs no setup.
 */
package com.lanvevio.baseui.routerservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.lanvevio.base.lib.utils.GsonUtil;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return GsonUtil.Gson().fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtil.Gson().toJson(instance);
    }

    /**
     * Takes a full Type rather than a Class, so generic targets such as lists keep their element
     * type when parsed.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return GsonUtil.Gson().fromJson(input, clazz);
    }
}
