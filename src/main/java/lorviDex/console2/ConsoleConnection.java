/*
 * Runs one UDP session with a console, using a single transport shared by a send queue, a sync
 * controller and a tick task. attach() takes over the transport's datagram callbacks, restarts the
 * send queue with a keep-alive first, and hands the router's handler properties to the sync
 * controller. Each received datagram resets the watchdog, is parsed into a reused NamedValue and
 * is routed through the ParamRouter. The router then calls configure() to wake the sync workers
 * waiting on that property. close() stops each part before closing the transport.
 */
package lorviDex.console2;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.timer.Timer;
import lorviDex.sending.SendQueue;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.UdpTransport;
import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.sync3.SyncController;
import lorviDex.sync3.SyncWorker;
import lorviDex.tick.TickTask;

import java.net.InetAddress;
import java.util.Map;

/**
 * Session for console.
 *
 */
public class ConsoleConnection extends AbstractChannel<ParamRouter> implements TimerListener, DatagramListener,
        EventListener {
    /**
     * One NamedValue is reused for every datagram: parseEntry fills it in place, so its contents
     * hold only until the next onDatagram call.
     */
    private final NamedValue packet = new NamedValue();
    private final ArgCodec parser = new ArgCodec();
    /**
     * Watchdog timings 12000 and 6000; onTick reports silence after 6 seconds.
     */
    private final Timer watchdog = new Timer(12000, 6000);


    /**
     * The same transport is handed to the send queue and the sync controller in the constructor,
     * so replacing this field later does not redirect them.
     */
    public UdpTransport socket;
    protected final SendQueue sender;
    private final SyncController subscriber;
    private final TickTask pollers;


    /**
     * Nothing is started here. The send queue and the watchdog only run after attach(), and the
     * tick task polls through the subscriber built on the same transport.
     */
    public ConsoleConnection(UdpTransport socket){
        this.socket = socket;

        channel = new ParamRouter();
        this.sender = new SendQueue(socket, 3000);

        this.subscriber = new SyncController(socket);
        subscriber.addListener(this);

        pollers = new TickTask(subscriber);
        // Routes the watchdog's expiry to onTick on this connection.
        watchdog.listener = this;
    }


    /** {@inheritDoc} */
    @Override
    public final void copyFrom(final AbstractChannel<ParamRouter> session){
        // After the copy, the name of every property collected in SETTING is removed from the
        // handler map, so incoming values with those names no longer find a handler.
        super.copyFrom(session);

        final Map<String, Property<?>> handlers = this.channel.getHandlers();
        for(final Property<?> property: this.channel.SETTING){
            handlers.remove(property.getName());
        }
    }


    /** {@inheritDoc} */
    @Override
    public final void attach(final MixerBase<?> mixer, final ChannelOptions options){
        // The listener is registered before anything is queued, so replies to the keep-alive
        // already reach onDatagram.
        socket.setListener(this);

        // Anything left from an earlier attach is dropped before the queue restarts.
        sender.clearQueue();
        sender.start();

        // The keep-alive is queued right after clearing, so it comes before any meter requests
        // that the router's attach re-enqueues below.
        final byte[] keepAlive = this.keepAliveMessage();
        sender.enqueue(keepAlive);

        final ParamRouter channel = this.channel;
        // On the first attach this creates the meter handler; on later ones it rebinds the
        // existing handler to the send queue.
        channel.attach(mixer);

        subscriber.setMode(options.retryCount);
        // aborted is set to true exactly when options.secure is false.
        subscriber.aborted = !options.secure;
        final Map<String,Property<?>> map = channel.getHandlers();
        // Takes a snapshot of the handler map's values at this moment; handlers added later are
        // not in the subscriber's segments.
        final Property<?>[] arr = new Property<?>[map.size()];
        subscriber.segments = map.values().toArray(arr);

        ParamRouter controlSet = this.channel;
        // Each property that onValue queued with autoSync is passed to onRemoved after the
        // snapshot above has been taken.
        for(final Property<?> property: controlSet.SETTING){
            controlSet.onRemoved(property);
        }

        // The silence report from onTick can only come from a watchdog started here.
        if(options.enabled){
            this.watchdog.start();
        }
    }


    /** {@inheritDoc} */
    @Override
    public final Notifier getEvents(){
        // Event listeners are registered on the sync controller, which also received this
        // connection as a listener in the constructor.
        return this.subscriber;
    }


    /**
     * Stops controller. All resourced are released.
     */
    @Override
    public final void close(){
        // Sending, the watchdog, the poll timer and the sync workers are stopped first; the shared
        // transport is closed last.
        sender.stop();
        this.watchdog.stop();

        TickTask pollers = this.pollers;
        pollers.timeout.stop();

        this.subscriber.cancelWorkers();
        this.socket.close();
    }


    /** {@inheritDoc} */
    @Override
    public final void send(final byte[] data){
        // Bypasses the send queue and hands the bytes straight to the transport.
        this.socket.accept(data);
    }


    /** {@inheritDoc} */
    @Override
    public final SendQueue getSendQueue(){
        return sender;
    }


    /** {@inheritDoc} */
    @Override
    public final void onDatagram(final byte[] data, final int size, final InetAddress remote, final int port){
        // Datagrams shorter than 2 bytes are dropped without resetting the watchdog.
        if(size<2){ // at least 2 bytes
            return;
        }
        // Any datagram of 2 or more bytes counts as a sign of life, even if it then fails to
        // parse.
        this.watchdog.reset();

        this.parser.parseEntry(data, size, this.packet);
        // A null name means parseEntry could not read an entry, so nothing is routed.
        if(this.packet.name == null){
            return;
        }
        // The router may call back into configure() once a handler has taken the value.
        channel.onChannelAdded(this.packet);
    }


    /**
     * Confirms value change at specified target.
     *
     * @param target target property
     */
    @Override
    public final void configure(final Property target){
        // Returns without effect when target is null or the subscriber has no worker array yet.
        final SyncController subscriber = this.subscriber;
        if(target == null || subscriber.workers == null){
            return;
        }

        for(final SyncWorker handler: subscriber.workers){
            // Only workers waiting on a property of this name are marked replied and woken.
            if(handler.current != null && handler.current.getName().equals(target.getName())){
                // replied is set before notifyAll, so a worker woken from waiting on current sees
                // the flag. notifyAll must run while holding current's monitor.
                handler.replied = true;
                synchronized(handler.current){
                    handler.current.notifyAll();
                }
            }
        }
    }


    /** {@inheritDoc} */
    @Override
    public final InetAddress getAddress(){
        // Returns null until the transport has a remote address.
        UdpTransport socket = this.socket;
        if(socket.remoteAddress == null){
            return null;
        }

        return socket.remoteAddress.getAddress();
    }


    /** {@inheritDoc} */
    @Override
    public final boolean isConnected(){
        return false;
    }


    /** {@inheritDoc} */
    @Override
    public final void onTick(){
        // Fired by the watchdog when no datagram has reset it; the status is posted with the flag
        // true.
        this.onStatus("Console did not respond for 6 seconds", true);
    }


    /** {@inheritDoc} */
    @Override
    public boolean isActive(){
        final SyncController subscriber = this.subscriber;
        // Clears the subscriber's aborted flag and starts the tick task's timeout timer; the
        // method itself returns false.
        subscriber.aborted = false;

        TickTask tick = pollers;
        tick.timeout.start();

        return false;
    }


    /**
     * Returns message which keeps the console sending updates.
     *
     * @return message
     */
    protected byte[] keepAliveMessage(){
        // Subclasses can override this to change the keep-alive sent first by attach(). getBytes
        // uses the platform default charset.
        return "/xremote".getBytes();
    }


    /** {@inheritDoc} */
    @Override
    public final void onMessage(final String info){

    }


    /** {@inheritDoc} */
    @Override
    public final void onCode(final int code){

    }


    /** {@inheritDoc} */
    @Override
    public final void onClosed(){
        // Reports the same status text as the watchdog timeout.
        this.onStatus("Console did not respond for 6 seconds", true);
    }
}
