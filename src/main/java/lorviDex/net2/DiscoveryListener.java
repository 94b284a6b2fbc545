/*
 * Receives each reply a running DiscoveryClient gets.
 */
package lorviDex.net2;

/**
 * 发现侦听器。
 *
 */
public interface DiscoveryListener {

    void onReply(DiscoveryReply message);
}
