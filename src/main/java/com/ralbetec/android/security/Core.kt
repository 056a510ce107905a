/*
 * Wraps a native crypto library in a Kotlin API with three key modes: a per-instance native handle
 * that one of the init overloads configures and that encrypt and decrypt then pass to native code,
 * companion methods that take a key string on every call, and companion methods that use a key
 * built into the native side. Key strings are parsed by metaKeyToKeyAndHash into a Base64-decoded
 * key and hex-decoded hash bytes. The Base64 wrappers add NO_WRAP encoding around the byte-level
 * calls.
 */
package com.ralbetec.android.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.ralbetec.android.sign.SignatureVerify
import kotlin.jvm.JvmStatic

/**
 * 系统调用so加密和解密
 */
class Core {
    /**
     * Opaque native handle from NewSecurity, created on first use through getHandler and then
     * reused for every init, encrypt and decrypt call on this instance.
     */
    private val handler by lazy {
        NewSecurity()
    }

    companion object {
        private var inst: Core? = null
        /**
         * The value read here is discarded; the read forces SignatureVerify to be initialized when
         * the companion is first used, which is before any external function below can be called.
         */
        init {
            SignatureVerify.isSoLoadSuc
        }

        /**
         * Lazy singleton: the first call creates the Core and later calls return that same object,
         * so all callers share one native handle.
         */
        fun instance(): Core {
            if(inst == null) {
                inst = Core()
            }
            return inst!!
        }

        @JvmStatic
        private external fun NewSecurity(): Long
        @JvmStatic
        private external fun SecurityInitialize(handler: Long, metaKey: ByteArray, keySha256: ByteArray)
        @JvmStatic
        private external fun SecurityEncrypt(handler: Long, data: ByteArray): ByteArray?
        @JvmStatic
        private external fun SecurityDecrypt(handler: Long, data: ByteArray): ByteArray?
        @JvmStatic
        private external fun StringForMd5(): String?
        @JvmStatic
        private external fun DecryptByEmbededKey(data: ByteArray): ByteArray?
        @JvmStatic
        private external fun EncryptByEmbededKey(data: ByteArray): ByteArray?
        @JvmStatic
        private external fun Decrypt(data: ByteArray, encryptedKey: ByteArray, keySha256: ByteArray): ByteArray?
        @JvmStatic
        private external fun Encrypt(data: ByteArray, encryptedKey: ByteArray, keySha256: ByteArray): ByteArray?

        /**
         * 取得加/解密需要的key和key的sign信息
         */
        private fun metaKeyToKeyAndHash(metaKey: String): Array<ByteArray>? {
            // Splits on every underscore; parts after the second are ignored, and fewer than two
            // parts give null. For example, "QUJD_0aff" gives a 3-byte key from the Base64 text
            // "QUJD" and the hash bytes 0x0a and 0xff, the latter stored as -1 once converted to a
            // signed Byte.
            val metaVals = metaKey.split('_')
            if(metaVals.size < 2) {
                return null
            }
            //加密的key
            val encryptedKey = Base64.decode(metaVals[0], Base64.NO_WRAP)
            //key的sign信息
            val keySha256 = metaVals[1].chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            return arrayOf(encryptedKey, keySha256)
        }

        /**
         * 独立加密方法
         * @param data 要加密的数据
         * @param metaKey 常量数据-（加密后的key_key的sha256）
         * @return 加密成功返回加密后的byte串，失败返回null
         */
        fun encryptIndependence(data: ByteArray, metaKey: String): ByteArray? {
            // Parses the key string anew on every call and never touches the instance handle, so
            // it needs neither Core.instance() nor init; an unparseable key returns null before
            // native code is reached.
            val keyAndSha = metaKeyToKeyAndHash(metaKey)
            if (keyAndSha != null) {
                val encryptedKey = keyAndSha[0]
                val keySha256 = keyAndSha[1]
                return Encrypt(data, encryptedKey, keySha256)
            }
            return null
        }

        /**
         * 独立加密并base64方法
         * @param data 要加密的数据
         * @param metaKey 常量数据-（加密后的key_key的sha256）
         * @return 加密成功返回加密后的base64字符串，失败返回空字符串
         */
        fun encryptAndBase64EncodeIndependence(data: ByteArray, metaKey: String): String {
            val result = encryptIndependence(data, metaKey)
            // A null native result becomes an empty string here, not null as in
            // encryptIndependence.
            return result?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""
        }

        /**
         * 独立解密方法
         * @param data 要解密的数据
         * @param metaKey 常量数据-（加密后的key_key的sha256）
         * @return 解密成功返回解密后的byte串，失败返回null
         */
        fun decryptIndependence(data: ByteArray, metaKey: String): ByteArray? {
            val keyAndSha = metaKeyToKeyAndHash(metaKey)
            if (keyAndSha != null) {
                val encryptedKey = keyAndSha[0]
                val keySha256 = keyAndSha[1]
                return Decrypt(data, encryptedKey, keySha256)
            }
            return null
        }

        /**
         * 独立base64并解密方法
         * @param data 要解密的数据
         * @param metaKey 常量数据-（加密后的key_key的sha256）
         * @return 解密成功返回解密后的byte串，失败返回null
         */
        fun base64DecodeAndDecryptIndependence(data: String, metaKey: String) : ByteArray? {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, so bad
            // Base64 surfaces as an exception rather than a null return.
            val decodeData = Base64.decode(data, Base64.NO_WRAP)
            return decryptIndependence(decodeData, metaKey)
        }

        /**
         * 获取md5值
         * @return md5值
         */
        fun stringForMd5(): String? {
            return StringForMd5()
        }

        /**
         * 使用内置key加密数据
         * @param data 要加密的数据
         * @return 加密成功返回加密后的base64字符串，失败返回空字符串
         */
        fun embeddedKeyEncryptAndBase64(data: String): String {
            // Uses the key built into the native library, so no key string or init is needed; the
            // text is turned into UTF-8 bytes before encryption.
            val encryptByteArray = EncryptByEmbededKey(data.toByteArray())
            return encryptByteArray?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""
        }

        /**
         * 使用内置key解密数据
         * @param base64Data 要解密的数据
         * @return 解密成功返回解密后的string，失败返回null
         */
        fun embeddedKeyBase64AndDecrypt(base64Data: String): String? {
            val decryptByteArray = DecryptByEmbededKey(Base64.decode(base64Data, Base64.NO_WRAP))
            // Decodes the decrypted bytes as UTF-8, the inverse of embeddedKeyEncryptAndBase64; a
            // null native result stays null.
            return decryptByteArray?.let{ String(it) }
        }
    }

    private fun getHandler(): Long {
        return handler
    }

    /**
     * 初始化
     * @param metaKey 加密后的key
     * @param keySha256 key的sha256签名
     */
    fun init(metaKey: ByteArray, keySha256: ByteArray) {
        // Passes the raw key and hash bytes to native code for this instance's handle, creating
        // the handle here if no earlier call has.
        SecurityInitialize(getHandler(), metaKey, keySha256)
    }

    /**
     * 初始化
     * @param keyHashCombined key和keyHash组合
     */
    fun init(keyHashCombined: String) {
        val keyAndSha = metaKeyToKeyAndHash(keyHashCombined)
        // A key string that fails to parse is ignored without any error, leaving the handle as it
        // was.
        if(keyAndSha != null) {
            val encryptedKey = keyAndSha[0]
            val keySha256 = keyAndSha[1]
            init(encryptedKey, keySha256)
        }
    }

    /**
     * 初始化
     * @param app Context对象
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun init(app: Context) {
        // Reads the combined key string from the manifest meta-data entry SECURED_SERVER_KEY,
        // falling back to a fixed string when the entry is absent; a failed package lookup throws
        // NameNotFoundException to the caller.
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val keyHashCombined = (info.metaData.getString("SECURED_SERVER_KEY") ?:
        "SECURED_SERVER_KEY_PLACEHOLDER")
        init(keyHashCombined)
    }

    /**
     * 加密
     * @param data 要加密的数据
     * @return 加密成功返回加密后的byte串，失败返回null
     */
    fun encrypt(data: ByteArray): ByteArray? {
        return SecurityEncrypt(getHandler(), data)
    }

    /**
     * 加密并base64
     * @param data 要加密的数据
     * @return 加密成功返回加密后的base64字符串，失败返回空字符串
     */
    fun encryptAndBase64Encode(data: ByteArray): String {
        val result = encrypt(data)
        return result?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""
    }

    /**
     * 解密
     * @param data 要解密的数据
     * @return 解密成功返回解密后的byte串，失败返回null
     */
    fun decrypt(data: ByteArray): ByteArray? {
        return SecurityDecrypt(getHandler(), data)
    }

    /**
     * base64并解密方法
     * @param data 要解密的数据
     * @return 解密成功返回解密后的byte串，失败返回null
     */
    fun base64DecodeAndDecrypt(data: String) : ByteArray? {
        val decodeData = Base64.decode(data, Base64.NO_WRAP)
        return decrypt(decodeData)
    }
}
