/*
 * Keeps one MQTT connection to a broker alive and routes its traffic. Connect requests, retries
 * and successes all pass as messages through a main-thread handler. A reconnect message either
 * loads the signed-in account's broker and starts a worker-thread connect, or, once connected,
 * subscribes the subscriptions map's keys or just reports the connection. Failed connects, lost
 * connections and failed subscriptions schedule that message again with a backoff of (attempts %
 * 30) × 2 s. Going to the background schedules a forced disconnect, and returning cancels it.
 * publish sends to iot_request and waits; arrived messages are posted to the main thread.
 */
package app.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import codec.HashEncoder;
import app.core.JsonUtil;
import app.core.TaskSubmitter;
import app.lifecycle3.ActivityLifecycleTracker;
import app.lifecycle3.TrackerState;
import app.mqtt.factory.MqttClientFactory;
import app.mqtt.sync.MessageListener;
import app.network.NetworkUtil2;
import app.placeholder.PlaceholderImpl;
import app.tasks2.AppThreads;
import com.lc.btl.lf.http.LfResult;
import com.lc.btl.lf.thread.InterceptableHttpCallback;
import com.lc.lib.mqtt.bean.MQTTHead;
import com.tencent.mmkv.MMKV;

import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;

import lambda.DispatchRunnable;

import logging.Logger;

import mqtt.CredentialLoader;

import mqtt.log.MqttLogTags;
import mqtt.log.MqttLogWriter;
import mqtt2.MqttClientConfig;
import mqtt2.MqttTransport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public final class MqttClient implements MqttTransport, MqttClientApi, MqttClientConfig
    {
        /** The broker host this connection was made for ("" is the main one, see MqttClientFactory). */
        public final String carrier;
        /** Broker and credentials (the signed-in account's); null: none. */
        public final CredentialLoader config;
        /** Makes the connection's password from config. */
        public final MQTTHead head;
        /** The Paho client id; it names the response topic, as LCMqttCall checks. */
        public final String clientId;
        /** True while a worker thread is connecting. */
        public final AtomicBoolean connectRunning = new AtomicBoolean(false);
        public final MqttLogWriter logger;
        public final Handler handler;
        public final MqttConnectOptions options;
        /**
         * Set by noticeConnected so its notice runs once per connection; disconnects clear it
         * again.
         */
        public final AtomicBoolean connecting;
        /**
         * Topic name to a set. Its key set is exactly what subscribeTopics subscribes, and
         * setCallback adds MessageListeners to the "iot_response" set.
         */
        public final ConcurrentHashMap subscriptions;
        /**
         * Message codes for this client's handler; the two always differ, so removing one kind
         * leaves the other queued.
         */
        public final int reconnectWhat;
        public final int backgroundWhat;
        public AppHelpers appUtils;
        /**
         * 0 makes the next unconnected reconnect message call loadConfig, and 3 (set by
         * loadConfig) makes it retry. Any other value makes the handler do nothing.
         */
        public int connectStep;
        /**
         * Volatile because the connect thread replaces it while the main thread and worker tasks
         * read it.
         */
        public volatile org.eclipse.paho.client.mqttv3.MqttClient connection;
        public final AtomicBoolean foreground;
        /**
         * Backoff counter; the delay is (attempts % 30) × 2000 ms, e.g. 1 → 2 s, 29 → 58 s, 30 → 0
         * s. It is reset on every successful connect or subscribe.
         */
        public int reconnectAttempts;
        /**
         * Comma-joined topics subscribed on the current connection. Empty means a reconnect
         * message must run onConnectSuccess and subscribe again, so a lost or ended connection
         * clears it.
         */
        public String subscribedTopics;

        public MqttClient(final String carrier)
        {
            this.carrier = carrier;
            String ttid = com.telberen.client.TelberenClientEnvironment.getClientUaTTid();
            // Falls back to the nanoTime in hex when the ttid is empty, e.g. nanoTime 0x1a2b gives
            // "android_1a2b_iot_response".
            clientId = "android_" + (TextUtils.isEmpty(ttid) ? Long.toHexString(System.nanoTime()) : ttid)
                    + "_iot_response";
            subscriptions = new ConcurrentHashMap();
            connecting = new AtomicBoolean(false);
            connectStep = 0;
            foreground = new AtomicBoolean();
            reconnectAttempts = 0;
            subscribedTopics = "";
            // The callback runs on the main looper and reads reconnectWhat and backgroundWhat only
            // when a message arrives, after the constructor has assigned them.
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback()
            {
                @Override
                public final boolean handleMessage(@NonNull Message message)
                {
                    // A reconnect message first checks the live connection; once connected, it
                    // drops any further queued retries so they don't repeat the work.
                    if (message.what == reconnectWhat)
                    {
                        if (isConnected())
                        {
                            handler.removeMessages(reconnectWhat);
                            
                            // Topics already subscribed means this connection was set up before,
                            // so it only re-registers and reports. Otherwise onConnectSuccess
                            // subscribes, which it hands to a worker because this runs on the main
                            // thread.
                            if (!TextUtils.isEmpty(subscribedTopics))
                            {
                                if (connection != null)
                                {
                                    MqttClientFactory.register(MqttClient.this);
                                }
                                noticeConnected(true);
                            }
                            else
                            {
                                onConnectSuccess();
                            }
                        }
                        else
                        {
                            int cl;
                            cl = connectStep;
                            // Step 3 means a connect was already attempted with the loaded config.
                            if (cl == 3)
                            {
                                // loadConfig builds the password again through head, so every
                                // retry signs in afresh.
                                if (config != null && config.getServerUri() != null)
                                {
                                    // signed in: connect again (with a freshly signed password)
                                    loadConfig();
                                    return true;
                                }
                                
                                MqttLogTags.logger.info("LCMQTTClient.reconnect()->用户未登录！");
                                
                                // With no server there is nothing to connect to, so the message
                                // reschedules itself with the backoff and keeps polling until an
                                // account appears.
                                if (!isConnected())
                                {
                                    handler.removeMessages(reconnectWhat);
                                    reconnectAttempts = reconnectAttempts + 1;
                                    handler.sendEmptyMessageDelayed(reconnectWhat, (long)(reconnectAttempts % 30) * 2000L); 
                                }
                                else
                                {
                                    reconnectAttempts = 0;
                                    handler.removeMessages(reconnectWhat);
                                    if (!TextUtils.isEmpty(subscribedTopics))
                                    {
                                        noticeConnected(true);
                                    }
                                    else
                                    {
                                        onConnectSuccess();
                                    }
                                }
                            }
                            else
                            {
                                // Step 0 starts the first connect, while steps other than 0 and 3
                                // leave the message unanswered.
                                if (cl == 0)
                                {
                                    loadConfig();
                                }
                            }
                        }
                    }
                    else
                    if (backgroundWhat == message.what)
                    {
                        // Fires when the app has stayed in the background for the delay set in
                        // onForegroundChanged.
                        if (NetworkUtil2.isLogEnabled())
                        {
                            logger.logInfo((new StringBuilder()).append("在后台停留时间过长--->主动断开连接！！").append(getHost()).toString());
                        }
                        // The flag is written and read under the TrackerState class lock;
                        // subscribeTopics reads it after the next connect.
                        synchronized (TrackerState.class)
                        {
                            MMKV mmkv = AppServices.getKvStorage().store;
                            mmkv.putBoolean("sp_mqtt_bg_dis_flag", true);
                            mmkv.apply();
                        }
                        // Passing false means no reconnect is scheduled, and returning to the
                        // foreground starts one.
                        disconnectNow(false);
                    }
                    return true;
                }
            });
            // hashCode keeps the codes distinct per instance; the + 291 may overflow but still
            // differs.
            reconnectWhat = hashCode();
            backgroundWhat = reconnectWhat + 291;
            logger = new MqttLogWriter();
            options = new MqttConnectOptions();
            // Keep-alive of 15 s and connect timeout of 10 s.
            options.setKeepAliveInterval(15);
            options.setConnectionTimeout(10);
            // A clean session starts each connect with no stored subscriptions, which is why every
            // new connection subscribes again.
            options.setCleanSession(true);
            // A null carrier gives no credentials, so loadConfig returns early and this client
            // never connects.
            if (carrier == null)
            {
                config = null;
            } else
            {
                config = MqttClientFactory.credentials(carrier);
            }
            head = new MQTTHead(config);
            // Three subscribed topics; the two iot_ sets start empty and the property one holds
            // NetworkUtil2.propertyTopic.
            subscriptions.put("iot_request", new HashSet());
            subscriptions.put("iot_response", new HashSet());
            HashSet hashset = new HashSet();
            hashset.add(NetworkUtil2.propertyTopic);
            subscriptions.put("android_iot_property", hashset);
            // Creates the shared tracker lazily and registers for onForegroundChanged.
            if (ActivityLifecycleTracker.instance == null)
            {
                ActivityLifecycleTracker.instance = new ActivityLifecycleTracker();
            }
            ActivityLifecycleTracker.instance.listeners.add(this);
        }

        @Override
        public final void onForegroundChanged(boolean flag)
        {
            foreground.set(flag);
            MqttLogTags.logger.info("App isForeground == %s", flag);
            // Mirrors the flag into the shared TrackerState and stamps when the app went to the
            // background (0 while in the foreground).
            TrackerState.foreground.set(flag);
            if (flag)
            {
                TrackerState.backgroundTime = 0L;
            }
            else
            {
                TrackerState.backgroundTime = System.currentTimeMillis();
            }
            
            if (flag)
            {
                // 前台运行 -> 取消后台断开计时
                handler.removeMessages(backgroundWhat);
                // Only an existing connection that has dropped is reconnected here; with no
                // connection or no credentials nothing is sent.
                if (connection != null)
                {
                    if (!connection.isConnected() && config != null)
                    {
                        // back in the foreground: reconnect at once
                        handler.sendEmptyMessage(reconnectWhat);
                    }
                }
            }
            else
            {
                // 进入后台 -> 启动后台断开计时
                // 配置的后台停留时间 - 15s, 最长 120s, 最短 30s
                MMKV mmkv = AppServices.getKvStorage().store;
                // Stored 60000 gives 45000 ms; stored 30000 gives 15000, raised to 30000; the
                // default 120000 gives 105000; stored 200000 gives 185000, capped to 120000.
                long l = 120000L;
                long interval = mmkv.getLong("sp_mqtt_bg_disconnect_interval", 120000L) - 15000L;
                if (interval < 120000L)
                {
                    l = Math.max(interval, 30000L);
                }
                MqttLogTags.logger.error("MQTT BackgroundDisconnectTime = %s ms   host=%s", l, getHost());
                // 计时结束后主动断开连接
                handler.sendEmptyMessageDelayed(backgroundWhat, l);
            }
        }

        @Override
        public final void connect()
        {
            // Connecting goes through a reconnect message sent after 1 s, not a direct connect.
            setCleanSession(false);
        }

        @Override
        public final void disconnect()
        {
            disconnectNow(false);
        }

        @Override
        public final MqttDeliveryToken publish(int qos, String payload) throws MqttException
        {
            // Without a live connection it throws before anything is built or sent.
            if (connection == null || !connection.isConnected())
            {
                throw new MqttException(32104);
            }
            // 向 iot_request 发布消息并等待发送完成
            MqttTopic topic = connection.getTopic("iot_request");
            // Converts with the platform default charset.
            byte[] bytes = payload.getBytes();
            MqttMessage message = new MqttMessage(bytes);
            // QoS outside 0..2 throws here, before anything is sent.
            message.setQos(qos);
            message.setRetained(false);
            // The message is published on the calling thread, so it must not be the main thread
            // while waitForCompletion blocks.
            MqttDeliveryToken token = topic.publish(message);
            // Waits until the message is sent (and acknowledged for QoS 1 and 2).
            token.waitForCompletion();
            if (NetworkUtil2.isLogEnabled())
            {
                MqttLogWriter logWriter = this.logger;
                StringBuilder builder = new StringBuilder("iot_request subTopics--->").append(subscribedTopics).append("\n\t\t\tua:");
                MqttConnectOptions connectOptions = options;
                boolean logEnabled = NetworkUtil2.isLogEnabled();
                String ua = "";
                if (logEnabled && connectOptions != null)
                {
                    // The password is parsed as a JSON map, and only its x-pcs-client-ua entry is
                    // decoded for the log line.
                    String password = connectOptions.getPassword() == null ? "" : new String(connectOptions.getPassword());
                    try
                    {
                        HashMap map = (HashMap) JsonUtil.fromJson(password, new StringMapTypeReference().getType());
                        if (map != null)
                        {
                            byte[] decoded = HashEncoder.decode((String) map.get("x-pcs-client-ua"));
                            ua = new String(decoded);
                        }
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
                logWriter.logError(builder.append(ua).append(" \n\t\t\thost:").append(getHost()).append("\n\t\t\trequest:").append(payload).toString());
            }
            return token;
        }

        @Override
        public final void setCleanSession(boolean flag)
        {
            // True also re-registers with the lifecycle tracker and sends the reconnect message at
            // once; false only sends it after 1 s.
            if (flag)
            {
                if (ActivityLifecycleTracker.instance == null)
                {
                    ActivityLifecycleTracker.instance = new ActivityLifecycleTracker();
                }
                ActivityLifecycleTracker.instance.listeners.add(this);
                handler.sendEmptyMessage(reconnectWhat);
                return;
            }
            handler.sendEmptyMessageDelayed(reconnectWhat, 1000L);
        }

        @Override
        public final synchronized void setCallback(MessageListener messageListener)
        {
            Set set = (Set) subscriptions.get("iot_response");
            if (set == null)
            {
                set = new HashSet();
            }
            set.add(messageListener);
            subscriptions.put("iot_response", set);
            // Subscribes iot_response right away when the current topics don't include it yet.
            if (TextUtils.isEmpty(subscribedTopics) || !subscribedTopics.contains("iot_response"))
            {
                subscribeResponseTopic();
            }
        }

        public final String getSubscribedTopics()
        {
            return subscribedTopics;
        }

        @Override
        public final String getHost()
        {
            String host = null;
            if (options != null)
            {
                String[] hosts = options.getServerURIs();
                if (hosts != null && hosts.length > 0)
                {
                    host = hosts[0];
                }
            }
            if (host == null)
            {
                return "";
            }
            if (host.contains("://"))
            {
                return host.replaceAll("ssl://", "");
            } else
            {
                return host;
            }
        }

        @Override
        public final boolean isConnected()
        {
            if (connection != null)
            {
                return connection.isConnected();
            } else
            {
                return false;
            }
        }

        public final void doInit(PlaceholderImpl placeholderimpl)
        {
            MqttLogTags.logger.debug("pre-doInit()");
            
            try
            {
                // With no connection there is nothing to close; it only returns the step to 0.
                if (connection == null)
                {
                    resetConnectStep();
                    return;
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            
            try
            {
                // On the main thread the disconnect goes to a DisconnectTask with longer timeouts,
                // and that task resets the step when it finishes.
                if (AppThreads.isMainThread())
                {
                    DisconnectTask disconnectTask = new DisconnectTask(this);
                    TaskSubmitter.submitTask("Mqtt-Disconnect_doInit", "dg", disconnectTask, disconnectTask);
                    return;
                }
                // Off the main thread it disconnects inline with 2 s timeouts. Any exception is
                // swallowed and the step is still reset.
                connection.disconnectForcibly(2000L, 2000L);
                connecting.set(false);
            }
            catch (Exception exception1) { }
            
            resetConnectStep();
        }

        public final void onConnectSuccess()
        {
            // A connect reached the broker, so the backoff starts over from the first delay.
            reconnectAttempts = 0;
            if (NetworkUtil2.isLogEnabled())
            {
                MqttLogWriter logger = this.logger;
                String message = (new StringBuilder()).append("MQTT连接成功! host:").append(getHost()).toString();
                logger.logError(message);
            }
            // Registers this client with the factory before subscribing, as the already-subscribed
            // path in the handler also does.
            MqttClientFactory.register(this);
            // Subscribing blocks on the broker, so on the main thread (where the handler calls it)
            // it runs as a submitted task.
            if (AppThreads.isMainThread())
            {
                InterceptableHttpCallback interceptablehttpcallback = new InterceptableHttpCallback()
                {
                    @Override
                    public final Object onBackground()
                        throws Exception
                    {
                        subscribeTopics();
                        return LfResult.successWithData(new Object());
                    }
                };
                TaskSubmitter.submitTask("afterMqttConnected", "afterMqttConnected", interceptablehttpcallback, interceptablehttpcallback);
                return;
            } else
            {
                subscribeTopics();
                return;
            }
        }

        public final void disconnectNow(final boolean renewConnection)
        {
            // Pending reconnect and background messages are dropped first, so neither fires during
            // or after this disconnect.
            handler.removeMessages(reconnectWhat);
            handler.removeMessages(backgroundWhat);
            logger.logError((new StringBuilder()).append("disConnect(").append(renewConnection).append(")").toString());
            
            final InterceptableHttpCallback interceptableHttpCallback;
            
            // No connection means nothing to close, so it only resets the step and schedules no
            // reconnect.
            if (connection == null)
            {
                resetConnectStep();
                return;
            }
            String taskKey = (new StringBuilder()).append("mqtt-disconnect：").append(getHost()).toString();
            interceptableHttpCallback = new InterceptableHttpCallback()
            {
                @Override
                public final Object onBackground()
                        throws Exception
                {
                    try
                    {
                        // Waits up to 5 s for in-flight work, then up to 5 s for the disconnect
                        // itself.
                        connection.disconnectForcibly(5000L, 5000L);
                        logger.logError((new StringBuilder()).append("<-----主动断开连接-----> host:").append(getHost()).toString());

                        // Topics are cleared only when the disconnect is confirmed, so the next
                        // connect subscribes again.
                        if (!connection.isConnected())
                        {
                            logger.logError((new StringBuilder()).append("<-----已断开连接-----> host:").append(getHost()).toString());
                            MqttClient.this.subscribedTopics = "";
                        }
                    }
                    catch (Exception exception){
                        exception.printStackTrace();
                    }
                    finally {
                        // Runs even after a failure, so a later reconnect message goes to
                        // loadConfig (step 0) and noticeConnected may run again.
                        resetConnectStep();
                        connecting.set(false);
                    }

                    // True is passed after a failed subscribe, which makes the client reconnect
                    // with the current backoff.
                    if (renewConnection)
                    {
                        handler.sendEmptyMessageDelayed(reconnectWhat, (long)(reconnectAttempts % 30) * 2000L);
                    }
                    return LfResult.successWithData(new Object());
                }
            };
            // The task key includes the host, one per broker.
            TaskSubmitter.submitTask(taskKey, "MQTT-Request", interceptableHttpCallback, interceptableHttpCallback).priority = 2;
            return;
        }

        /**
         * Takes the broker and credentials from config and connects on a worker thread; without a
         * signed-in account it only logs. Later reconnect messages take the retry step (3).
         */
        public final void loadConfig()
        {
            // Without credentials or a server URI it logs and leaves the step unchanged.
            if (config == null || config.getServerUri() == null)
            {
                logger.logError("LCMQTTClient.loadConfig()-->loader == null");
                return;
            }
            options.setServerURIs(new String[] {config.getServerUri()});
            if (!TextUtils.isEmpty(config.getUsername()))
            {
                options.setUserName(config.getUsername());
            }
            // The password comes from head for this client; a null password leaves the one set
            // earlier in options.
            String password = head.getPassword(this);
            if (password != null)
            {
                options.setPassword(password.toCharArray());
            }
            // The step is set before the thread starts, so a reconnect message sent by that thread
            // sees step 3.
            connectStep = 3;
            connectInBackground();
        }

        /** Connects to options' broker on a worker thread; a failure retries with the backoff. */
        public final void connectInBackground()
        {
            // Only one connect thread runs at a time; a second call while one runs returns at
            // once.
            if (!connectRunning.compareAndSet(false, true))
            {
                return;
            }
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        String server = options.getServerURIs()[0];
                        // A new Paho client is made when there is none or the server URI changed;
                        // the old one is closed first.
                        if (connection == null || !server.equals(connection.getServerURI()))
                        {
                            if (connection != null)
                            {
                                connection.close(true);
                            }
                            connection = new org.eclipse.paho.client.mqttv3.MqttClient(server, clientId, new MemoryPersistence());
                            // This object receives connectionLost, messageArrived and the other
                            // Paho callbacks.
                            connection.setCallback(MqttClient.this);
                        }
                        if (!connection.isConnected())
                        {
                            // connect blocks up to the 10 s connection timeout set in options.
                            connection.connect(options);
                        }
                        reconnectAttempts = 0;
                        // On success the handler sees the client connected and goes on to
                        // subscribe or report.
                        handler.sendEmptyMessage(reconnectWhat);
                    }
                    catch (Exception exception)
                    {
                        logger.logError("MQTT connect failed host:" + getHost() + " " + exception);
                        // E.g. a third failure in a row waits 6 s before the next attempt.
                        reconnectAttempts = reconnectAttempts + 1;
                        handler.sendEmptyMessageDelayed(reconnectWhat, (long)(reconnectAttempts % 30) * 2000L);
                    }
                    finally
                    {
                        connectRunning.set(false);
                    }
                }
            }, "mqtt-connect").start();
        }

        @Override
        public final String getClientId()
        {
            return clientId;
        }

        /** The main connection is the one on the login's broker (carrier ""). */
        @Override
        public final boolean isMainConnect()
        {
            return TextUtils.isEmpty(carrier);
        }

        @Override
        public final void connectComplete(boolean reconnect, String serverURI)
        {
            logger.logError("MQTT connectComplete(" + reconnect + ") host:" + serverURI);
        }

        /** A lost connection is connected again with the backoff. */
        @Override
        public final void connectionLost(Throwable cause)
        {
            logger.logError("MQTT connectionLost host:" + getHost() + " " + cause);
            // Clearing the topics makes the next successful connect subscribe again through
            // onConnectSuccess.
            subscribedTopics = "";
            reconnectAttempts = reconnectAttempts + 1;
            handler.sendEmptyMessageDelayed(reconnectWhat, (long)(reconnectAttempts % 30) * 2000L);
        }

        /** Hands an arrived message to the listeners of its topic, on the main thread. */
        @Override
        public final void messageArrived(String topic, MqttMessage message)
        {
            // messageArrived runs on Paho's thread; the payload is decoded with the platform
            // default charset and dispatched on the main thread.
            handler.post(new TopicDispatcher(this, topic, new String(message.getPayload())));
        }

        @Override
        public final void deliveryComplete(IMqttDeliveryToken token)
        {
        }

        public final void noticeConnected(boolean withLog)
        {
            // The notice happens only once until connecting is cleared by a disconnect, and only
            // when appUtils is set.
            if (appUtils != null && connection != null && !connecting.get())
            {
                String mqttKey = connection.getClientId();
                connecting.set(true);
                if (NetworkUtil2.isLogEnabled())
                {
                    MqttLogWriter logger = this.logger;
                    logger.logError((new StringBuilder()).append("notice-onConnected() host:").append(getHost()).toString());
                }
            }
            if (withLog)
            {
                MqttLogWriter logger = this.logger;
                String message = (new StringBuilder()).append("MQTT已连接! host:").append(getHost()).toString();
                logger.logError(message);
            }
        }

        public final void subscribeTopics()
        {
            boolean valid;
            
            try
            {
                // Subscribes every key of the subscriptions map in one call and joins them with
                // commas, e.g. "a,b,c" for three keys.
                Set keys = subscriptions.keySet();
                String[] array = new String[keys.size()];
                StringBuilder str = new StringBuilder();
                Iterator iterator = keys.iterator();
                int index = 0;

                while (iterator.hasNext())
                {
                    array[index] = (String)iterator.next();
                    str.append(array[index]);
                    index++;
                    if (index < keys.size())
                    {
                        str.append(",");
                    }
                }
                if (array.length > 0)
                {
                    // A fresh int array is all zeros, so every topic is subscribed at QoS 0.
                    connection.subscribe(array, new int[array.length]);
                    // The joined names are stored only after subscribe returns without an
                    // exception.
                    subscribedTopics = str.toString();
                }
                else
                {
                    subscribedTopics = "";
                }

                if (NetworkUtil2.isLogEnabled())
                {
                    String topics = subscribedTopics;
                    String host = getHost();
                    String fmt = "subscribe-success topic-->%s  host: %s";
                    try {
                        fmt = new StringBuilder()
                                .append("subscribe-success topic-->")
                                .append(topics)
                                .append("  host: ")
                                .append(host)
                                .toString();
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    final String format = fmt;
                    logger.logError(format);
                }
                // A working subscription resets the backoff as well.
                reconnectAttempts = 0;
                valid = true;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                Logger mqtt = MqttLogTags.logger;
                mqtt.logThrowableWithMessage((Throwable)exception, "subscribe-error");
                // Any failure, including no connection, forces a disconnect that schedules a
                // reconnect with the backoff.
                disconnectNow(true);
                valid = false;
            }

            // Subscription succeeded
            if (valid)
            {
                // Posts a DispatchRunnable to the main thread only when appUtils is set.
                if (appUtils != null)
                    AppThreads.runOnMainThread(new DispatchRunnable(9, this));

                boolean bgDisFlag;
                // Read under the same lock as the write in the background handler.
                synchronized (TrackerState.class)
                {
                    bgDisFlag = AppServices.getKvStorage().store.getBoolean("sp_mqtt_bg_dis_flag", false);
                }
                if (bgDisFlag) {
                    String topicKey1 = MqttClientFactory.topicKey("");
                    String topicKey2 = MqttClientFactory.topicKey(getHost());
                    boolean isListDownload = TextUtils.equals(topicKey1, topicKey2);
                }
            }
            else if (NetworkUtil2.isLogEnabled())
            {
                Logger mqtt = MqttLogTags.logger;
                String format = (new StringBuilder()).append("afterMqttConnected-->topic 未订阅成功!").append(getHost()).toString();
                mqtt.error(format);
            }
        }

        public final void resetConnectStep()
        {
            // Step 0 makes the next unconnected reconnect message call loadConfig.
            connectStep = 0;
        }

        public final void subscribeResponseTopic()
        {
            // Without a connection nothing happens, and the listener added by setCallback waits
            // for subscribeTopics on the next connect.
            if (connection != null)
            {
                String topic = "iot_response";
                if (TextUtils.isEmpty(topic))
                {
                    logger.logInfo("订阅失败--->topic 不能为空");
                } else
                {
                    try
                    {
                        // Subscribes iot_response alone at QoS 0.
                        connection.subscribe(new String[] {
                            topic
                        }, new int[1]);
                        logger.logError((new StringBuilder()).append("subscribe-success--->topic=").append(topic).toString());
                        if (TextUtils.isEmpty(subscribedTopics))
                        {
                            // Stays empty so a pending reconnect message still runs onConnectSuccess.
                            subscribedTopics = "";
                        } else
                        if (!subscribedTopics.contains("iot_response"))
                        {
                            // Appends with a trailing comma, e.g. "iot_request" becomes
                            // "iot_requestiot_response,".
                            subscribedTopics = (new StringBuilder()).append(subscribedTopics).append("iot_response").append(",").toString();
                            return;
                        }
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                        logger.logInfo((new StringBuilder()).append("subscribe-fail--->topic=").append(topic).toString());
                        // A failed subscribe forces a disconnect that schedules a reconnect.
                        disconnectNow(true);
                        return;
                    }
                    return;
                }
            }
        }

    }
