/*
 * Declares the Retrofit endpoints for resource calls: a multipart file upload to a URL the caller
 * supplies, and a POST of a raw request body for world main data. Both return RxJava Observables
 * of server result wrappers.
 */
package com.jalnoren.net;

import com.jalnoren.bean.BaseFileBean;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.net.results.ServerListResult;
import com.jalnoren.net.results.ServerResult;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 资源相关接口
 */

public interface CommonApiService {


	// 上传文件到服务器
	@POST
	@Multipart
	Observable<ServerResult<BaseFileBean>> upload(@Url String url, @Part MultipartBody.Part file);

	// 世界主数据（type、ident 列表）
	@POST(ApiManager.URL.GET_SUPER_CLASS_URL)
	Observable<ServerListResult<GameAndVideoBean>> getWorldMainData(@Body RequestBody body);


	/**
	 * Each build() call asks NetworkManager for a new service, whereas CommonApiManager.get caches
	 * a single one.
	 */
	class Build {
		public static CommonApiService build() {
			return NetworkManager.create(CommonApiService.class);
		}
	}
}
