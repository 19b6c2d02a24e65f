/*
 * Builds an in-memory key store of pinned certificates read from raw resources and exposes trust
 * managers backed by it. loadCertificates parses each configured resource as X.509 and stores it
 * under an alias. getTrustManagers creates one TrustManagerFactory on first call and initialises
 * it with that store. All state lives in one lazily created shared instance.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class CertificateManager {

    public static CertificateManager instance;
    public CertificateFactory certificateFactory;
    public KeyStore keyStore;
    public TrustManagerFactory trustManagerFactory;

    public static CertificateManager getInstance() {
        if (instance == null) {
            instance = new CertificateManager();
        }

        return instance;
    }

    public final KeyStore getKeyStore() throws KeyStoreException, CertificateException,
            NoSuchAlgorithmException, IOException {
        // Created on first call and loaded with a null stream and password, which yields an empty
        // store of the default type.
        if (keyStore == null) {
            String keyStoreType = KeyStore.getDefaultType();
            keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
        }
        return keyStore;
    }

    public TrustManager[] getTrustManagers() throws CertificateException, NoSuchAlgorithmException,
            KeyStoreException, IOException {

        // The factory is initialised once, with the store as it stands at that call.
        if (trustManagerFactory == null) {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(getKeyStore());
        }

        return trustManagerFactory.getTrustManagers();
    }

    public void loadCertificates() {
        // Each certificate is stored under the configured brand followed by the decimal resource
        // id. A resource that fails is printed and skipped, so the rest still load.
        for (int i : AppConfig.getInstance().pinnedCertificates) {
            try {
                CertificateManager.getInstance().addCertificate(i, AppConfig.getInstance().brand + String.valueOf(i));
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }
        }
    }

    public void addCertificate(int certificateResId, String alias) throws CertificateException,
            IOException, KeyStoreException, NoSuchAlgorithmException {

        String.valueOf(certificateResId);
        InputStream caInput = SmsApp.appContext.getResources().openRawResource(certificateResId);

        Certificate cert;

        try {
            certificateFactory = CertificateFactory.getInstance("X.509");
            cert = certificateFactory.generateCertificate(caInput);
            String certificateDescription = "cert = " + ((X509Certificate) cert).getSubjectDN() + " , " + ((X509Certificate) cert).getIssuerDN();
        } finally {
            // The stream is closed whether or not parsing succeeds, and a failure while closing is
            // ignored.
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException e) {
                    // We can't do much if closing failed!
                }
            }
        }

        // Storing under an alias that already exists replaces the earlier certificate.
        getKeyStore().setCertificateEntry(alias, cert);
    }

}
