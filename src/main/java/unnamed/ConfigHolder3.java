/*
 * Holds no state; the constructor accepts a DownloadInformation and keeps none of it.
 */
package unnamed;

public class ConfigHolder3 {

    public ConfigHolder3(DownloadInformation information) {
    }
}
