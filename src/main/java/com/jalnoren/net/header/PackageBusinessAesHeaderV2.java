/*
 * Supplies the header and parameter values for game-business requests and AES-encrypts the merged
 * header map into a ClientHeaderInfo header. Values come from GameRequestHelper's current game
 * product info when it is present, and otherwise from ProjectHelper and DeviceHelper. getHeaderStr
 * encrypts the map, copies the request with that header, then hands off to appendedParamsRequest.
 * This class pins that call to the AES type whatever type is passed in.
 */
package com.jalnoren.net.header;

import android.text.TextUtils;

import com.jalnoren.bean.GameProductInfoBean;
import com.jalnoren.helper.GameRequestHelper;
import com.ralbetec.jalnoren.network.IHeaderInject;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.DeviceHelper;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.Header;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 游戏业务
 */
public class PackageBusinessAesHeaderV2 extends BaseHeader implements IHeaderInject {

	@Override
	public String getProductID() {
		// Prefers the game product's ID and falls back to the business product ID from
		// ProjectHelper when no game product info is set.
		GameProductInfoBean bean = GameRequestHelper.INSTANCE.getGameProductInfoBean();
		if (bean != null) {
			return bean.getProductID();
		}
		return String.valueOf(ProjectHelper.getBusinessProductID());
	}

	@Override
	public String getSecretKey() {
		return ProjectHelper.getBusinessSecretKey();
	}

	@Override
	public String getXXteaKey() {
		return "";
	}

	@Override
	public void appendOrEditParam(Map<String, String> params) {
		GameProductInfoBean bean = GameRequestHelper.INSTANCE.getGameProductInfoBean();
		if (bean != null) {
			params.put("ProjectID", bean.getProjectID());
			params.put("ProductID", bean.getProductID());
			params.put("VerID", bean.getVerID());
			params.put("VerCode", bean.getVerCode());
			params.put("PackageName", bean.getPackageName());
		}
		// The S-prefixed values are always put, after any game values, so they travel beside the
		// game's own IDs.
		params.put("SProductID", String.valueOf(ProjectHelper.getBusinessProductID()));
		params.put("SVerID", DeviceHelper.getVerID());
		params.put("SVerCode", DeviceHelper.getVerName());
	}

	@Override
	public void headerInject(Map<String, String> header) {

	}

	@Override
	public Request getHeaderStr(Request request) throws IOException {
		// 对请求头进行加密处理
		String headerMap = Header.mapToJsonString(false, getMergeHeaderMap(), true);
		String headerStr = EncryptHelper.encryptWith(EncryptTypeEnum.AES, getXXteaKey(), headerMap);
		Request.Builder newBuilder = request.newBuilder();
		newBuilder.method(request.method(), request.body());
		// The header is added only when encryption produced a non-empty string. The same value,
		// possibly empty, is still passed on to appendedParamsRequest.
		if (!TextUtils.isEmpty(headerStr)) {
			newBuilder.header("ClientHeaderInfo", headerStr);
		}
		Request newRequest = newBuilder.build();
		return appendedParamsRequest(headerStr, newRequest);
	}

	@Override
	protected Request appendedParamsRequest(String encryptedHeader, int encryptType, Request request) throws IOException {
		// The encryptType argument is ignored, and the AES type is always forwarded to the base
		// class.
		return super.appendedParamsRequest(encryptedHeader, EncryptTypeEnum.AES.type(), request);
	}

	@Override
	public EncryptTypeEnum getEncryptType() {
		return EncryptTypeEnum.AES;
	}

}
