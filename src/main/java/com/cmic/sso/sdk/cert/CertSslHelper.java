/*
 * Builds an SSLContext whose only trusted authority is one X.509 certificate, read as a string
 * from ConfigManager under certKey. The constructor runs loadCertificate first, puts the parsed
 * certificate into a fresh in-memory KeyStore, derives trust managers from it and initialises the
 * context. A failure in either step sets "isNeedToGetCert" to true in the shared bundle so the
 * caller knows the certificate must be fetched again; getSslContext then returns null.
 */
package com.cmic.sso.sdk.cert;

import android.content.Context;
import android.os.Bundle;

import com.cmic.sso.sdk.utils.ConfigManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class CertSslHelper {
    public X509Certificate cert;
    public Bundle bundle;
    public String certKey;
    public SSLContext sslContext;

    public CertSslHelper(Bundle bundle, String key) {
        try {
            this.bundle = bundle;
            this.certKey = key;
            loadCertificate();

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null stream and password creates an empty keystore; entries cannot be
            // added to an uninitialised one.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("cert", cert);//将证书放入keystore中

            // 使用包含自己CA的keystore生成一个TrustManager

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext = SSLContext.getInstance("SSL");
            // No key managers means no client certificate is offered, and the null random source
            // makes the provider use its default.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);//创建一个ssl
        } catch (KeyStoreException | KeyManagementException | IOException | NoSuchAlgorithmException
                | CertificateException e) {
            // sslContext is left null here, so callers should check the bundle flag before using
            // getSslContext.
            bundle.putBoolean("isNeedToGetCert", true);
            e.printStackTrace();
        }
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public final void loadCertificate() {
        try {
            String certString = ConfigManager.getInstance((Context) null).getCertificate(certKey);
            // generateCertificate accepts the certificate as PEM text or DER bytes, so the stored
            // string is passed through as UTF-8 bytes.
            ByteArrayInputStream ca = new ByteArrayInputStream(certString.getBytes("utf-8"));
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) cf.generateCertificate(ca);
            ca.close();
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putBoolean("isNeedToGetCert", true);
        }
    }
}
