/*
 * Builds preconfigured ApiRequest objects, one static factory per backend style. Each factory
 * picks a request protocol, a parameter type and a result type, then sets the method, content
 * type, support channels, code-filter flag and API path. The instance later derives its
 * collaborators from those two numbers: getParamBuilder switches on the parameter type,
 * getResultParser asks ParserRegistry by protocol or by parameter type, and getRequestBuilder
 * yields LfRequest builders.
 */
package com.lc.lib.http.http;

import androidx.annotation.NonNull;

import com.lc.btl.lf.http.ApiRequest;
import com.lc.btl.lf.http.LfRequest;
import com.lc.lib.http.parser.ResponseParser;
import com.lc.stl.http.ParamBuilder;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.ResultParser;

import java.lang.reflect.Type;

import iot.param.IotParamProcessor;
import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;
import service.iot.ParserRegistry;

public class LCApi extends ApiRequest {
    /**
     * Sets none of the fields that the three-argument constructor assigns, including the
     * ResponseParser.
     */
    public LCApi() {
    }

    /**
     * Protocol 2, param type 1, channels 48 and 16, method 2, JSON content type, code filter on.
     * Common(api, resultType) produces an identical setup.
     */
    public static ApiRequest Saas(String api, Type resultType) {
        ApiRequest apiRequest = new LCApi(2, 1, resultType);
        apiRequest.setSupportChannels(48, 16);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    /**
     * Same as the two-argument Saas, except that the caller chooses the parameter type.
     */
    public static ApiRequest Saas(String api, int paramType, Type resultType) {
        ApiRequest apiRequest = new LCApi(2, paramType, resultType);
        apiRequest.setSupportChannels(48, 16);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    /**
     * Differs from Saas only by listing channel 16 alone.
     */
    public static ApiRequest POST(String api, Type resultType) {
        ApiRequest apiRequest = new LCApi(2, 1, resultType);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setSupportChannels(16);
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }
    /**
     * Unlike the other POST overloads, this one never calls setSupportChannels, so the channels
     * stay at the ApiRequest default.
     */
    public static ApiRequest POST(String api, Type resultType, int paramType) {
        ApiRequest apiRequest = new LCApi(2, paramType, resultType);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    /**
     * The result type is fixed to Object.class.
     */
    public static ApiRequest POST(String api, int paramType) {
        ApiRequest apiRequest = new LCApi(2, paramType, Object.class);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setSupportChannels(16);
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    /**
     * The only POST overload that sets no content type.
     */
    public static ApiRequest POST(String api) {
        ApiRequest apiRequest = new LCApi(2, 1, Object.class);
        apiRequest.setRequestMethod(2);
        apiRequest.setSupportChannels(16);
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    public static ApiRequest LCDPost(String api, Type resultType) {
        // Uses parameter type 2, whereas most other factories default to 1.
        return LCDPost(api, resultType, 2);
    }

    public static ApiRequest LCDPost(String api, Type resultType, int paramType) {
        // Protocol 7 with the code filter turned off, unlike Saas and POST.
        ApiRequest apiRequest = new LCApi(7, paramType, resultType);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setSupportChannels(16);
        apiRequest.setCodeFilterEnable(false);
        apiRequest.setApi(api);
        return apiRequest;
    }

    public static ApiRequest GET(String api) {
        // Method 1 with a null result type. No content type or code-filter flag is set.
        ApiRequest apiRequest = new LCApi(2, 1, null);
        apiRequest.setSupportChannels(16);
        apiRequest.setRequestMethod(1);
        apiRequest.setApi(api);
        return apiRequest;
    }

    public static ApiRequest GET(String api, Type resultType) {
        ApiRequest apiRequest = new LCApi(2, 1, resultType);
        apiRequest.setSupportChannels(16);
        apiRequest.setRequestMethod(1);
        apiRequest.setApi(api);
        return apiRequest;
    }

    /**
     * Streams send raw bytes with param type 5, which getParamBuilder maps to AppHelpers(15).
     */
    public static ApiRequest STREAM(String api, Type resultType) {
        // Protocol 6, and no support channels are set.
        ApiRequest apiRequest = new LCApi(6, 5, resultType);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/octet-stream");
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    public static ApiRequest MQTT(String api, Type resultType) {
        // Delegates with parameter type 1.
        return MQTT(api, resultType, 1);
    }

    public static ApiRequest MQTT(String api, Type resultType, int paramType) {
        ApiRequest apiRequest = new LCApi(2, paramType, resultType);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setCodeFilterEnable(false);
        // The only factory that lists channel 64. The code filter is off, as in LCDPost.
        apiRequest.setSupportChannels(16, 48, 64);
        apiRequest.setApi(api);
        return apiRequest;
    }

    /**
     * Civil calls are POSTs, as CivilApiRequest sends them: the params travel in the JSON body.
     */
    public static ApiRequest Civil(String api, Type resultType) {
        // Protocol 4, with the same settings as POST(api, resultType) apart from the protocol.
        ApiRequest apiRequest = new LCApi(4, 1, resultType);
        apiRequest.setSupportChannels(16);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    public static ApiRequest Common(String api, Type resultType) {
        ApiRequest apiRequest = new LCApi(2, 1, resultType);
        apiRequest.setSupportChannels(48, 16);
        apiRequest.setRequestMethod(2);
        apiRequest.setContentType("application/json; charset=utf-8");
        apiRequest.setCodeFilterEnable(true);
        apiRequest.setApi(api);
        return apiRequest;
    }

    public static ApiRequest Dms(String api, Type resultType) {
        // Protocol 3 with an XML content type. No request method or code-filter flag is set, so
        // both keep the ApiRequest defaults.
        ApiRequest apiRequest = new LCApi(3, 1, resultType);
        apiRequest.setSupportChannels(16);
        apiRequest.setContentType("application/xml; charset=utf-8");
        apiRequest.setApi(api);
        return apiRequest;
    }

    public LCApi(int requestProtocol, int paramType, Type resultType) {
        // Every instance built this way starts with a ResponseParser in resultParse.
        resultParse = new ResponseParser();
        this.paramType = paramType;
        this.requestProtocol = requestProtocol;
        this.resultType = resultType;
    }

    @Override
    public RequestBuilder2 getRequestBuilder() {
        // The anonymous builder's makeInstance returns a new LfRequest on each call.
        return new LfRequest.Builder<LfRequest>(this) {
            @Override public LfRequest makeInstance() {
                return new LfRequest();
            }
        };
    }

    @Override @NonNull
    public ParamBuilder getParamBuilder() {
        // Parameter type 4 maps to IotParamProcessor, 5 to AppHelpers(15) and 6 to AppServices.
        // Every other value, for example the 1 used by Saas or the 2 used by LCDPost, falls
        // through to the superclass builder.
        if (getParamType() == 4) {
            return new IotParamProcessor();
        } else if (getParamType() == 5) {
            return new AppHelpers(15);
        } else if (getParamType() == 6) {
            return new AppServices();
        } else {
            return super.getParamBuilder();
        }
    }

    @Override
    public ResultParser getResultParser() {
        // Parameter type 4 overrides the protocol as the registry key. Otherwise the protocol is
        // used: Dms asks for 3 and LCDPost for 7. Key 4 is also the Civil protocol, so both kinds
        // receive the same parser.
        if (getParamType() == 4) {
            return ParserRegistry.getParser(getParamType());
        }
        return ParserRegistry.getParser(getRequestProtocol());
    }
}
