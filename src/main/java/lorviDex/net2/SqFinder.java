package lorviDex.net2;

/**
 * 发送 "SQ Find" 请求的发现客户端。
 *
 */
public final class SqFinder extends DiscoveryClient {

    @Override
    protected final byte[] buildRequest() {
        // Encoded with the platform default charset.
        return "SQ Find".getBytes();
    }
}
