/*
 * Read-only holder of an app id and key. It is filled through a fluent builder whose setters
 * return the builder and whose build copies both values into a new AppConfig.
 */
package ad.core;

public class AppConfig {
  private String appId;
  private String appKey;

  public String getAppId() {
    return appId;
  }

  public String getAppKey() {
    return appKey;
  }

  public static class AppConfigBuilder {
    private String appId;
    private String appKey;

    public AppConfigBuilder setAppId(String appId) {
      this.appId = appId;
      return this;
    }

    public AppConfigBuilder setAppKey(String appKey) {
      this.appKey = appKey;
      return this;
    }

    public AppConfig build() {
      AppConfig config = new AppConfig();
      config.appId = appId;
      config.appKey = appKey;
      return config;
    }
  }
}
