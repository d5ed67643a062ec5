/*
 * Forcibly disconnects an MqttClient's Paho connection on a worker thread and clears its
 * connecting flag. After the call it resets the connect step, so the next reconnect message loads
 * the config again.
 */
package app.mqtt;

import com.lc.btl.lf.http.LfResult;
import com.lc.btl.lf.thread.InterceptableHttpCallback;

public final class DisconnectTask extends InterceptableHttpCallback
{
    public final MqttClient mqttClient;

    public DisconnectTask(MqttClient mqtt)
    {
        mqttClient = mqtt;
    }

    @Override
    public final void onAfterCall()
    {
        super.onAfterCall();
        mqttClient.resetConnectStep();
    }

    @Override
    public final Object onBackground()
        throws Exception
    {
        mqttClient.connection.disconnectForcibly(5000L, 5000L);
        mqttClient.connecting.set(false);
        return LfResult.successWithData(new Object());
    }
}
