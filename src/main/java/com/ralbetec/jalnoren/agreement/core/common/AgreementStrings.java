/*
 * Holds the agreement SDK's fixed strings as constants: a log tag, display titles for five
 * agreement documents, preference keys for protocol update, protocol info and user-info state, and
 * the HTML file names of the agreement pages.
 */
package com.ralbetec.jalnoren.agreement.core.common;

public final class AgreementStrings {
    public static final String logTag = "[agreement]";
    /**
     * The private constructor plus this public instance give one shared object; all other members
     * are static, so the instance carries no data.
     */
    public static final AgreementStrings instance = new AgreementStrings();
    public static final String userAgreementTitle = "用户服务协议";
    public static final String privacyPolicyTitle = "用户隐私政策";
    public static final String childrenPrivacyTitle = "儿童隐私保护指引";
    public static final String personalInfoListTitle = "个人信息收集清单";
    public static final String thirdInfoListTitle = "第三方信息共享清单";

    /**
     * Changing one of these strings changes the key written and read, so anything stored under the
     * old string would no longer be found.
     */
    public static final class AgreementPrefKeys {
        public static final AgreementPrefKeys instance = new AgreementPrefKeys();
        public static final String protocolUpdatePrivacy = "PROTOCOL_UPDATE_PRIVACY";
        public static final String protocolUpdateUser = "PROTOCOL_UPDATE_USER";
        public static final String protocolInfoPrivacy = "PROTOCOL_INFO_PRIVACY";
        public static final String protocolInfoUser = "PROTOCOL_INFO_USER";
        public static final String enableUserInfo = "ENABLE_USER_INFO";
        public static final String lastOpenVersionCode = "LAST_OPEN_VERSION_CODE";

        private AgreementPrefKeys(){

        }
    }

    /**
     * File names only; no base URL is included here.
     */
    public static final class AgreementPageUrls {
        public static final AgreementPageUrls instance = new AgreementPageUrls();
        public static final String userAgreementPage= "user_agreement.html";
        public static final String privacyAgreementPage= "privacy_agreement.html";
        public static final String kidsGuidelinesPage= "kids_guidelines.html";
        public static final String personalInfoListPage= "personal_info_collect_list.html";
        public static final String thirdInfoListPage= "third_info_collect_list.html";

        private AgreementPageUrls(){

        }
    }

    private AgreementStrings(){
    }
}
