package app.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.codec.HashEncoder;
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

import kotlinx.serialization.h_2;
import kotlinx.serialization.i_2;

import lambda.DispatchRunnable;

import logging.Logger;

import mqtt.ConnectOptions;
import mqtt.MqttAsyncClient;
import mqtt.MqttDeliveryToken;
import mqtt.MqttMessage;
import mqtt.MqttTopic;

import mqtt.log.MqttLogTags;
import mqtt.log.MqttLogWriter;
import mqtt2.MqttTransport;

import wire.MqttPublish;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;
import org.eclipse.paho.client.mqttv3.internal.Token;

/**
 * MQTT transport around one connection. Reconnect retries and the background disconnect timer both
 * run as messages on a main-looper handler, told apart by two message codes.
 */
public final class MqttClient implements MqttTransport, MqttClientApi
    {
        public final h_2 config;
        public final MqttLogWriter logger;
        public final Handler handler;
        public final ConnectOptions options;
        public final AtomicBoolean connecting;
        /**
         * Maps a topic name to its listener set. Every key here is subscribed by subscribeTopics,
         * so adding a key adds a subscription.
         */
        public final ConcurrentHashMap subscriptions;
        public final int reconnectWhat;
        public final int backgroundWhat;
        public i_2 appUtils;
        /**
         * Step 0 lets a reconnect message call loadConfig, and step 3 takes the retry path.
         * resetConnectStep puts it back to 0.
         */
        public int connectStep;
        public volatile app.mqtt.MqttClient connection;
        public final AtomicBoolean foreground;
        public int reconnectAttempts;
        /**
         * Comma-joined names of the subscribed topics. While it is empty, a reconnect message on a
         * live connection runs the full onConnectSuccess instead of only announcing the
         * connection.
         */
        public String subscribedTopics;

        public MqttClient(final String carrier)
        {
            subscriptions = new ConcurrentHashMap();
            connecting = new AtomicBoolean(false);
            connectStep = 0;
            foreground = new AtomicBoolean();
            reconnectAttempts = 0;
            subscribedTopics = "";
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback()
            {
                @Override
                public final boolean handleMessage(@NonNull Message message)
                {
                    if (message.what == reconnectWhat)
                    {
                        // Already connected: queued retries are dropped. If topics were subscribed
                        // before, the connection is only announced; otherwise setup finishes and
                        // subscribes.
                        if (isConnected())
                        {
                            handler.removeMessages(reconnectWhat);
                            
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
                            if (cl == 3)
                            {
                                if (config != null)
                                {
                                    throw null;
                                }
                                
                                MqttLogTags.logger.info("LCMQTTClient.reconnect()->用户未登录！");
                                
                                if (!isConnected())
                                {
                                    handler.removeMessages(reconnectWhat);
                                    reconnectAttempts = reconnectAttempts + 1;
                                    // Backoff is (attempts % 30) * 2000 ms. Attempt 1 waits 2 s,
                                    // attempt 29 waits 58 s, and attempt 30 waits 0 s before the
                                    // cycle repeats.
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
                                // Any step other than 0 or 3 makes the reconnect message do
                                // nothing.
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
                        if (NetworkUtil2.isLogEnabled())
                        {
                            logger.logInfo((new StringBuilder()).append("在后台停留时间过长--->主动断开连接！！").append(getHost()).toString());
                        }
                        // Written under the TrackerState.class lock, the same lock subscribeTopics
                        // holds when reading this flag.
                        synchronized (TrackerState.class)
                        {
                            MMKV mmkv = h_2.A().a;
                            // Records that the connection was dropped by the background timeout.
                            mmkv.putBoolean("sp_mqtt_bg_dis_flag", true);
                            mmkv.apply();
                        }
                        disconnectNow(false);
                    }
                    return true;
                }
            });
            // Both codes are set after the handler is built. This works because the constructor
            // sends no message. The two codes must differ, since each is removed on its own.
            reconnectWhat = hashCode();
            backgroundWhat = reconnectWhat + 291;
            logger = new MqttLogWriter();
            options = new ConnectOptions(0);
            // Keep-alive of 15 s and connect timeout of 10 s must be set before init().
            options.keepAliveInterval = 15;
            options.connectionTimeout = 10;
            options.init();
            if (carrier == null)
            {
                config = null;
            } else
            {
                config = new h_2();
            }
            new MQTTHead(config);
            if (config != null)
            {
                throw null;
            }
            // Seeds the default topics. iot_request and iot_response start with empty listener
            // sets; android_iot_property holds NetworkUtil2.propertyTopic.
            subscriptions.put("iot_request", new HashSet());
            subscriptions.put("iot_response", new HashSet());
            HashSet hashset = new HashSet();
            hashset.add(NetworkUtil2.propertyTopic);
            subscriptions.put("android_iot_property", hashset);
            // Creates the tracker singleton on first use, then registers so foreground changes
            // reach onForegroundChanged.
            if (ActivityLifecycleTracker.instance == null)
            {
                ActivityLifecycleTracker.instance = new ActivityLifecycleTracker();
            }
            ActivityLifecycleTracker.instance.listeners.add(this);
        }

        @Override
        public final void onForegroundChanged(boolean flag)
        {
            // Mirrors the state into TrackerState. backgroundTime is 0 while in the foreground and
            // the moment of going to the background otherwise.
            foreground.set(flag);
            MqttLogTags.logger.info("App isForeground == %s", flag);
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
                if (connection != null)
                {
                    if (!connection.isConnected() && config != null)
                    {
                        throw null;
                    }
                }
            }
            else
            {
                // 进入后台 -> 启动后台断开计时
                // 配置的后台停留时间 - 15s, 最长 120s, 最短 30s
                MMKV mmkv = h_2.A().a;
                long l = 120000L;
                long interval = mmkv.getLong("sp_mqtt_bg_disconnect_interval", 120000L) - 15000L;
                // Delay is the stored value minus 15 s, clamped to 30 s–120 s. The default 120000
                // gives 105000 ms, 30000 gives 30000, and 300000 gives 120000.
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
            if (!connection.isConnected())
            {
                throw new MqttException(32109);
            }
            // 向 iot_request 发布消息并等待发送完成
            MqttAsyncClient asyncClient = connection.aClient;
            // The topic object is created once and cached in the client's topic table for later
            // publishes.
            MqttTopic.validate("iot_request", false);
            Hashtable topics = asyncClient.topics;
            MqttTopic topic = (MqttTopic) topics.get("iot_request");
            if (topic == null)
            {
                topic = new MqttTopic();
                topic.comms = asyncClient.comms;
                topic.name = "iot_request";
                topics.put("iot_request", topic);
            }
            // Converts with the platform default charset. The array is cloned, so later changes to
            // these bytes leave the message untouched.
            byte[] bytes = payload.getBytes();
            MqttMessage message = new MqttMessage();
            message.mutable = true;
            message.qos = 1;
            message.retained = false;
            message.dup = false;
            message.payload = (byte[]) bytes.clone();
            if (!message.mutable)
            {
                throw new IllegalStateException();
            }
            // QoS outside 0..2 throws here, after the message is built but before anything is
            // sent.
            if (qos < 0 || qos > 2)
            {
                throw new IllegalArgumentException();
            }
            message.qos = qos;
            String clientId = topic.comms.client.clientId;
            MqttDeliveryToken token = new MqttDeliveryToken(clientId);
            ClientComms comms = topic.comms;
            // 3 is the MQTT PUBLISH packet type.
            MqttPublish publish = new MqttPublish((byte) 3);
            publish.encodedPayload = null;
            publish.topicName = topic.name;
            publish.message = message;
            comms.sendNoWait(token, publish);
            Token internalToken = token.internalTok;
            // Locks sentLock, then responseLock. An error already recorded on the token is
            // rethrown before any wait.
            synchronized (internalToken.sentLock)
            {
                synchronized (internalToken.responseLock)
                {
                    MqttException exception = internalToken.exception;
                    if (exception != null)
                    {
                        throw exception;
                    }
                }
                // An interrupt does not end the wait; the loop waits again until the token is
                // marked sent.
                while (!internalToken.sent)
                {
                    try
                    {
                        internalToken.log.fine("org.eclipse.paho.client.mqttv3.internal.j", "waitUntilSent", "409", new Object[] {
                            internalToken.key
                        });
                        internalToken.sentLock.wait();
                    }
                    catch (InterruptedException interruptedException) { }
                }
                if (!internalToken.sent)
                {
                    MqttException exception = internalToken.exception;
                    if (exception == null)
                    {
                        throw i_2.e(6);
                    }
                    throw exception;
                }
            }
            if (NetworkUtil2.isLogEnabled())
            {
                MqttLogWriter logWriter = this.logger;
                StringBuilder builder = new StringBuilder("iot_request subTopics--->").append(subscribedTopics).append("\n\t\t\tua:");
                ConnectOptions connectOptions = options;
                boolean logEnabled = NetworkUtil2.isLogEnabled();
                String ua = "";
                if (logEnabled && connectOptions != null)
                {
                    String password = new String((char[]) null);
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
            if (TextUtils.isEmpty(subscribedTopics) || !subscribedTopics.contains("iot_response"))
            {
                subscribeResponseTopic();
            }
        }

        @Override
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
                String[] hosts = (String[])options.serverUris;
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
                if (AppThreads.isMainThread())
                {
                    DisconnectTask disconnectTask = new DisconnectTask(this);
                    TaskSubmitter.submitTask("Mqtt-Disconnect_doInit", "dg", disconnectTask, disconnectTask);
                    return;
                }
                connection.disconnectForcibly(2000L, 2000L);
                connecting.set(false);
            }
            catch (Exception exception1) { }
            
            resetConnectStep();
        }

        public final void onConnectSuccess()
        {
            reconnectAttempts = 0;
            if (NetworkUtil2.isLogEnabled())
            {
                MqttLogWriter logger = this.logger;
                String message = (new StringBuilder()).append("MQTT连接成功! host:").append(getHost()).toString();
                logger.logError(message);
            }
            MqttClientFactory.register(this);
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
            handler.removeMessages(reconnectWhat);
            handler.removeMessages(backgroundWhat);
            logger.logError((new StringBuilder()).append("disConnect(").append(renewConnection).append(")").toString());
            
            final InterceptableHttpCallback interceptableHttpCallback;
            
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
                        connection.disconnectForcibly(5000L, 5000L);
                        logger.logError((new StringBuilder()).append("<-----主动断开连接-----> host:").append(getHost()).toString());

                        if (!connection.isConnected())
                        {
                            logger.logError((new StringBuilder()).append("<-----已断开连接-----> host:").append(getHost()).toString());
                            // Topics are cleared only when the disconnect is confirmed, so a
                            // failed disconnect keeps the recorded list.
                            MqttClient.this.subscribedTopics = "";
                        }
                    }
                    catch (Exception exception){
                        exception.printStackTrace();
                    }
                    finally {
                        // Runs even if the disconnect throws, so the step and the connecting flag
                        // never stay set.
                        resetConnectStep();
                        connecting.set(false);
                    }

                    if (renewConnection)
                    {
                        handler.sendEmptyMessageDelayed(reconnectWhat, (long)(reconnectAttempts % 30) * 2000L);
                    }
                    return LfResult.successWithData(new Object());
                }
            };
            TaskSubmitter.submitTask(taskKey, "MQTT-Request", interceptableHttpCallback, interceptableHttpCallback).priority = 2;
            return;
        }

        public final void loadConfig()
        {
            if (config != null)
                throw null;
            if (config == null)
            {
                logger.logError("LCMQTTClient.loadConfig()-->loader == null");
            }
            
            if (config != null)
            {
                throw null;
            }
        }

        public final void noticeConnected(boolean withLog)
        {
            if (appUtils != null && connection != null && !connecting.get())
            {
                String mqttKey = connection.aClient.clientId;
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
                Set keys = subscriptions.keySet();
                String[] array = new String[keys.size()];
                StringBuilder str = new StringBuilder();
                Iterator iterator = keys.iterator();
                int index = 0;

                while (iterator.hasNext())
                {
                    array[index] = (String)iterator.next();
                    // Produces e.g. "iot_request,iot_response,android_iot_property" with no
                    // trailing comma. The order follows map iteration, not insertion.
                    str.append(array[index]);
                    index++;
                    if (index < keys.size())
                    {
                        str.append(",");
                    }
                }
                if (array.length > 0)
                {
                    // Topics are recorded only after the subscribe call returns.
                    connection.subscribe(array, new int[array.length]);
                    subscribedTopics = str.toString();
                }
                else
                {
                    subscribedTopics = "";
                }

                if (NetworkUtil2.isLogEnabled())
                {
                    MqttLogWriter MqttLogWriter = logger;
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
                    MqttLogWriter.logError(format);
                }
                reconnectAttempts = 0;
                valid = true;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                Logger mqtt = MqttLogTags.logger;
                mqtt.logThrowableWithMessage((Throwable)exception, "subscribe-error");
                // Any failure drops the connection and schedules a reconnect.
                disconnectNow(true);
                valid = false;
            }

            // Subscription succeeded
            if (valid)
            {
                if (appUtils != null)
                    AppThreads.runOnMainThread(new DispatchRunnable(9, this));

                boolean bgDisFlag;
                synchronized (TrackerState.class)
                {
                    // Read under the same lock used by the background-timeout write.
                    bgDisFlag = h_2.A().a.getBoolean("sp_mqtt_bg_dis_flag", false);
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
            connectStep = 0;
        }

        public final void subscribeResponseTopic()
        {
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
                        connection.subscribe(new String[] {
                            topic
                        }, new int[0]);
                        logger.logError((new StringBuilder()).append("subscribe-success--->topic=").append(topic).toString());
                        if (subscribedTopics == null)
                        {
                            subscribedTopics = (new StringBuilder()).append("iot_response").append(",").toString();
                        } else
                        if (!subscribedTopics.contains("iot_response"))
                        {
                            subscribedTopics = (new StringBuilder()).append(subscribedTopics).append("iot_response").append(",").toString();
                            return;
                        }
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                        logger.logInfo((new StringBuilder()).append("subscribe-fail--->topic=").append(topic).toString());
                        disconnectNow(true);
                        return;
                    }
                    return;
                }
            }
        }

    }
