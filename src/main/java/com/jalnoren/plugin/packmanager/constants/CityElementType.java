package com.jalnoren.plugin.packmanager.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：城市-元素类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({CityElementType.DECORATE, CityElementType.PACK, CityElementType.VIDEO})
public @interface CityElementType {
    //装饰元素
    int DECORATE = 0;
    //子包元素
    int PACK = 1;
    //视频元素
    int VIDEO = 2;
}
