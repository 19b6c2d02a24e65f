/*
 * An X509TrustManager that passes client and server checks and the accepted-issuer list to the
 * first trust manager returned by CertificateManager. The constructor never throws. If setup
 * fails, the delegate stays unset, every check rejects with CertificateException and
 * getAcceptedIssuers returns an empty array. Rejections from the delegate are printed and rethrown
 * unchanged, so callers see the same outcome the delegate gave.
 */
package unnamed;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class SystemTrustManager implements X509TrustManager {

    /**
     * Stays null if the constructor catches an exception, and every check method then throws
     * CertificateException.
     */
    public X509TrustManager delegate;

    public SystemTrustManager() {
        try {
            // Only index 0 is used. An empty array or a manager of another type falls into the
            // final catch like any other failure.
            this.delegate = (X509TrustManager) CertificateManager.getInstance().getTrustManagers()[0];
        } catch (CertificateException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (IOException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            e.getMessage();

        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("Trust manager is not initialized");
        }
        try {
            delegate.checkClientTrusted(chain, authType);
        } catch (CertificateException exc) {
            exc.printStackTrace();
            exc.getMessage();
            throw exc;
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
        try {

            for (X509Certificate aChain : chain) {

                String detail =
                    "checkServerTrusted  : " + aChain.getSubjectDN() + " , " + aChain.getIssuerDN();

            }

            // The null check sits inside the try, so this rejection is printed like a delegate
            // failure before it is rethrown.
            if (delegate == null) {
                throw new CertificateException("Trust manager is not initialized");
            }
            delegate.checkServerTrusted(chain, authType);
        } catch (CertificateException exc) {

            String detail =
                "checkServerTrusted Exception : " + exc.getMessage() + " >>> " + exc.getCause();

            exc.printStackTrace();
            throw exc;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (delegate == null) {
            // Returns an empty array rather than null when there is no delegate.
            return new X509Certificate[0];
        }
        return delegate.getAcceptedIssuers();
    }
}
