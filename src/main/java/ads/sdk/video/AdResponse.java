package ads.sdk.video;

/**
 * The local file a cache entry's video was stored in.
 */
public class AdResponse {
    private final String filePath;

    /**
     * The path is stored as given, without checking that the file exists.
     */
    public AdResponse(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
