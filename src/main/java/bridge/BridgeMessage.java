/*
 * Carries one bridge message as five nullable string fields. toJson writes one message as JSON
 * object text, and parseList builds a list of messages from JSON array text.
 */
package bridge;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * js与native之间传递的消息
 * handlerName: 要调用的handler名称
 * data: handler需要用到的参数
 * callbackId: 回调编号
 * responseId: 对应回调的编号
 * responseData: handler处理后返回的字符串数据
 */
public final class BridgeMessage {

    public String handlerName;
    public String data;
    public String callbackId;
    public String responseData;
    public String responseId;

    /**
     * 将消息对象转换为json字符串
     *
     * @return 返回的是字符串形式的json, 出错时为null
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null field is
            // left out of the output instead of being written as null.
            obj.put("callbackId", callbackId);
            obj.put("data", data);
            obj.put("handlerName", handlerName);
            // A malformed non-empty responseData is tolerated here, since the raw string is what
            // is finally written.
            if (TextUtils.isEmpty(responseData)) {
                obj.put("responseData", responseData);
            } else {
                try {
                    obj.put("responseData", new JSONTokener(responseData).nextValue());
                } catch (JSONException ignored) {
                    // 无法解析时保留原始字符串
                }
            }
            // 最终以原始字符串写入responseData
            obj.put("responseData", responseData);
            obj.put("responseId", responseId);

            return obj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析传递过来的json数组, 且返回对应的BridgeMessage对象
     *
     * @param data 对应的json数组字符串
     * @return BridgeMessage对应的集合
     */
    public static ArrayList<BridgeMessage> parseList(String data) {
        // The list is returned even when parsing fails. Unparsable text gives an empty list, and a
        // bad element gives the messages read before it.
        ArrayList<BridgeMessage> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                BridgeMessage obj = new BridgeMessage();

                // getJSONObject throws for an element that is not an object, which ends the loop.
                JSONObject jsonObject = array.getJSONObject(i);
                // A missing key leaves the field null. getString turns a present non-string value,
                // such as a number or a nested object, into its text form.
                obj.handlerName = jsonObject.has("handlerName") ? jsonObject
                        .getString("handlerName") : null;
                obj.callbackId = jsonObject.has("callbackId") ? jsonObject
                        .getString("callbackId") : null;
                obj.responseData = jsonObject.has("responseData") ? jsonObject
                        .getString("responseData") : null;
                obj.responseId = jsonObject.has("responseId") ? jsonObject.getString("responseId")
                        : null;
                obj.data = jsonObject.has("data") ? jsonObject.getString("data") : null;

                list.add(obj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
