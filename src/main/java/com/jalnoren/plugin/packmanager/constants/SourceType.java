/*
 * Limits entry-source labels to five Chinese display strings through a source-retained StringDef,
 * so lint flags any other string passed where a SourceType is expected.
 */
package com.jalnoren.plugin.packmanager.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({SourceType.PACKAGE, SourceType.SHOP, SourceType.COMBINED_PACKAGE_TITLE, SourceType.HOME_PAGE_FREE_TRIAL_DIALOG, SourceType.HOME_PAGE_RIGHT_TOP_ENTER})
public @interface SourceType {
    //子包-子包
    String PACKAGE = "子包进入";
    //子包-商城
    String SHOP = "商城进入";

    // Entry from the title of a combined package.
    String COMBINED_PACKAGE_TITLE = "组合包标题";

    //首页试玩弹窗
    String HOME_PAGE_FREE_TRIAL_DIALOG = "首页试玩弹窗";

    //右上角商城入口
    String HOME_PAGE_RIGHT_TOP_ENTER = "右上角商城入口";
}
