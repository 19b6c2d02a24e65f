// Stand-in for linphone's Factory: builds addresses, credentials and configs (linphone SDK not served).
package org.linphone.core;

public class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory instance() {
        return INSTANCE;
    }

    public Address createAddress(String address) {
        return address == null || !address.matches("<?sips?:.+") ? null : new Address(address);
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain) {
        return new AuthInfo(username, userid, passwd, ha1, realm, domain);
    }

    public Config createConfig(String path) {
        try {
            return new Config(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), "UTF-8"));
        } catch (java.io.IOException e) {
            return new Config(null);
        }
    }

    public Config createConfigFromString(String data) {
        return new Config(data);
    }
}
