/*
 * Builds a TLS socket factory together with the X509 trust manager it was initialized with, so
 * both can be handed to an HTTP client as one SSLParams pair. Each public overload funnels into
 * getSslSocketFactoryBase. That method optionally loads client keys from a BKS stream and
 * optionally builds a trust store from X.509 certificate streams. It then picks the trust manager:
 * an explicit one wins, then one built from the supplied certificates, then the platform default.
 * Configuration failures surface as AssertionError rather than checked exceptions.
 */
package com.ralbetec.jalnoren.network.util;

import com.ralbetec.android.base.util.L;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLUtils {
    /**
     * Result holder whose trustManager is the same instance the SSL context was initialized with,
     * so callers can pass the factory and its trust manager together.
     */
    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * With no arguments, no key managers or certificates are prepared, so the platform default
     * trust manager validates servers.
     */
    public static SSLParams getSslSocketFactory() {
        return getSslSocketFactoryBase(null, null, null);
    }

    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        return getSslSocketFactoryBase(trustManager, null, null);
    }

    public static SSLParams getSslSocketFactory(InputStream... certificates) {
        return getSslSocketFactoryBase(null, null, null, certificates);
    }

    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        return getSslSocketFactoryBase(null, bksFile, password, certificates);
    }

    /**
     * The certificate varargs is empty here, so prepareTrustManager returns null and the given
     * trustManager is used as is, while the BKS stream still supplies client keys.
     */
    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, X509TrustManager trustManager) {
        return getSslSocketFactoryBase(trustManager, bksFile, password);
    }

    private static SSLParams getSslSocketFactoryBase(X509TrustManager trustManager, InputStream bksFile, String password, InputStream... certificates) {
        SSLParams sslParams = new SSLParams();
        try {
            //获取密钥库管理器，用于获取密钥库使用证书的相关信息
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            //获取信任库管理器，用于验证proxy发放的证书哪些可信
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            //如果信任库管理器不为null，且trustManager也不为null，则监测证书
            if (trustManager == null) {
                //如果信任库管理器不为null，且trustManager为null，则使用证书管理器验证证书的方式；
                //如果信任库管理器为null，且trustManager为null，则使用系统默认的信任管理器验证证书；
                //如果信任库管理器为null，且trustManager不为null，则使用trustManage验证证书
                if (trustManagers != null) {
                    // Only the first X509TrustManager found in the array is taken.
                    trustManager = chooseTrustManager(trustManagers);
                } else if (certificates != null && certificates.length > 0) {
                    // Reached when certificates were given but prepareTrustManager logged an error
                    // and returned null; throwing here keeps the call from falling back to the
                    // system CAs without notice.
                    throw new AssertionError("Supplied certificates could not be loaded");
                } else {
                    trustManager = defaultTrustManager();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The single-element array means only the chosen trust manager validates peers, and a
            // null SecureRandom lets the context use its default randomness source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sslSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        //密钥库对象已经存储了密钥库的内容，但是该对象并不灵活，所以有必要使用密钥库管理器来管理密钥库对象
        try {
            // Client keys are optional: without both a stream and a password no key managers are
            // built, and any load error is logged and also yields null.
            if (bksFile == null || password == null) return null;
            //返回其类型为 keyStoreName的指定 Provider KeyStore对象
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            //加载客户端密钥 文件名,输入流从中读取密钥库的,密钥库的密码
            clientKeyStore.load(bksFile, password.toCharArray());
            //返回用于keyFactory实例化 KeyManager对象的默认算法
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            //初始化密钥库
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            //返回这个factory创建密钥管理器
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            L.i("ssl", e.getMessage());
        }
        return null;
    }

    public static TrustManager[] prepareTrustManager(InputStream... certificates) {
        // Null or empty input returns null, which the caller reads as use the explicit or default
        // trust manager.
        if (certificates == null || certificates.length <= 0) return null;
        try {
            //声明证书提供者
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            //创建空的信任证书库
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            //初始化密钥库
            keystore.load(null);
            //密钥库中的一个条目：口令、Key、证书链、受信任的证书，密钥库中所有条目都是经过加密的
            int index = 0;
            //将指定证书注入信任证书库中
            for (InputStream certStream : certificates) {
                // Aliases are the stream's position, so the first certificate is stored as "0" and
                // the second as "1", keeping every entry distinct in the key store.
                String certificateAlias = Integer.toString(index++);
                keystore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certStream));
                try {
                    if (certStream != null) certStream.close();
                } catch (IOException e) {
                    L.i("ssl", e.getMessage());
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keystore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            L.i("ssl", e.getMessage());
        } finally {
            // Closing the streams here too releases them even when parsing throws partway through
            // the loop.
            for (InputStream certStream : certificates) {
                try {
                    if (certStream != null) certStream.close();
                } catch (IOException e) {
                    L.i("ssl", e.getMessage());
                }
            }
        }
        return null;
    }

    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    //使用系统信任的CA证书进行校验
    private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's trusted CA certificates.
        trustManagerFactory.init((KeyStore) null);
        return chooseTrustManager(trustManagerFactory.getTrustManagers());
    }
}
