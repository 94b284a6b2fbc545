package lorviDex.net2;

/**
 * 发送 "QU Find" 请求的发现客户端。
 *
 */
public final class QuFinder extends DiscoveryClient {

    @Override
    protected final byte[] buildRequest() {
        // Encoded with the platform default charset.
        return "QU Find".getBytes();
    }
}
