/*
 * Declares one Retrofit GET that loads the parent-control default time list. Build creates the
 * service from the account network manager that BBNetWorkHelper returns.
 */
package com.jalnoren.net;

import com.jalnoren.bean.DefaultRestTimeBean;
import com.jalnoren.net.results.ServerListResult;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

import retrofit2.http.GET;

import rx.Observable;

public interface ParentApiService {

	// 加载家长控制中心的默认家长时间
	@GET("V2/ParentsTime/getList")
	Observable<ServerListResult<DefaultRestTimeBean>> loadDefaultRestTime();

	class Build {
		public static ParentApiService build() {
			return BBNetWorkHelper.getAccountNetWorkManager().create(ParentApiService.class);
		}
	}
}
