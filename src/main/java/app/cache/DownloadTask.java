package app.cache;

/**
 * What FileDownloader fetches: the address and the file it is written to.
 */
public class DownloadTask {
    public String url;
    public String filePath;
}
