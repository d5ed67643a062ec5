/*
 * Turns an HTTP response into a BusinessException whose code comes from one of two lookup tables,
 * or returns quietly on success. A null response fails at once with code 1. With HTTP status 200,
 * the body's apiCode() is translated. With any other status, the status itself is translated and
 * apiCode() is ignored. Values missing from the table in use keep the fallback 1. Every path
 * except API code 0 or 10000 under status 200 ends in a throw, so callers must treat a normal
 * return from doFilter as success.
 */
package app.nav;

import android.text.TextUtils;

import com.lc.lib.http.http.AbstractCodeFilter;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ResponseInfo;

import java.net.HttpURLConnection;

/**
 * 响应业务码过滤器
 */
public final class ResponseCodeFilter extends AbstractCodeFilter {

    @Override
    public final void doFilter(ResponseInfo response) throws BusinessException {
        // Fallback code 1 stays for any value missing from the chosen table, and is also the code
        // for a null response. Example: status 200 with API code 4242 matches no label, so the
        // exception carries 1.
        int responseCode = 1;
        // Checked first so that statusCode(), apiCode() and desc() below are never called on null;
        // the message here is fixed text, not anything from the server.
        if (null == response) {
            throw new BusinessException(responseCode, "error response");
        } else if (HttpURLConnection.HTTP_OK == response.statusCode()) {
            // Labels stacked above one assignment share it, so both -15000 and 3001 become 3013.
            // Inputs and outputs are separate number sets and each code is translated once: an API
            // code of 3001 gives 3013, while the output 3001 comes from 13000 or 1301.
            switch (response.apiCode()) {
                // 成功，不抛出异常
                case 0:
                case 10000:
                    return;
                // Java matches case labels by value, not position, so this early default still
                // applies only to unlisted codes, and its break keeps it from falling into the
                // -15000 group.
                default:
                    break;
                case -15000:
                case 3001:
                    responseCode = 3013;
                    break;
                // -15004 becomes 16004, while an API code of 16004 becomes 23036; the result is
                // never fed back through the table.
                case -15004:
                    responseCode = 16004;
                    break;

                // Five API codes share result 3. The HTTP-status table below also gives 3 for 401,
                // 12000 and 11006, so the same final code can come from either branch.
                case 11006:
                case 11007:
                case 11010:
                case 11012:
                case 12000:
                    responseCode = 3;
                    break;

                // 11001, 11002, 11003 and 11005 map to 12001, 12002, 12003 and 12005 by adding
                // 1000, and the HTTP-status table repeats these four pairs.
                case 11003:
                    responseCode = 12003;
                    break;

                // 2004 and 12001 both give 13, whereas 11001 gives 12001, so close inputs do not
                // imply close outputs.
                case 2004:
                case 12001:
                    responseCode = 13;
                    break;

                // A 9xxx code and a 100xx code share one result here, and again at 9026/10006 and
                // 9025/10005 further down.
                case 9000:
                case 10007:
                    responseCode = 2026;
                    break;

                case 10002:
                    responseCode = 11;
                    break;

                // 12100 and 12101 give 4, the same result the HTTP-status table gives for 403 and
                // for status 12100.
                case 12100:
                case 12101:
                    responseCode = 4;
                    break;

                case 1200:
                case 11000:
                    responseCode = 4001;
                    break;

                case 11001:
                    responseCode = 12001;
                    break;

                case 11002:
                    responseCode = 12002;
                    break;

                case 10003:
                    responseCode = 7;
                    break;

                // 1502 and 13201 share 10006; nearby results 10002 and 10007 come from 1504 and
                // 13202.
                case 1502:
                case 13201:
                    responseCode = 10006;
                    break;

                case 1504:
                    responseCode = 10002;
                    break;

                // 13000 and 1301 both produce 3001, and 13001 and 1315 both produce 3018; an HTTP
                // status of 13005 also produces 3018.
                case 13000:
                    responseCode = 3001;
                    break;
                case 13001:
                    responseCode = 3018;
                    break;

                // 13006 from the body gives 12006, but 13006 as an HTTP status gives 7. The two
                // tables are independent, so edit the one for the branch in question.
                case 13006:
                    responseCode = 12006;
                    break;

                case 13007:
                    responseCode = 3003;
                    break;

                case 13008:
                    responseCode = 3046;
                    break;

                case 13009:
                    responseCode = 14009;
                    break;

                case 13010:
                    responseCode = 14010;
                    break;

                // 1100 through 1110 map in order to 2001 through 2011, for example 1105 gives
                // 2006.
                case 1100:
                    responseCode = 2001;
                    break;

                case 1101:
                    responseCode = 2002;
                    break;

                case 1102:
                    responseCode = 2003;
                    break;

                case 1103:
                    responseCode = 2004;
                    break;
                case 1104:
                    responseCode = 2005;
                    break;

                case 1105:
                    responseCode = 2006;
                    break;
                case 1106:
                    responseCode = 2007;
                    break;
                case 1107:
                    responseCode = 2008;
                    break;
                case 1108:
                    responseCode = 2009;
                    break;

                case 1109:
                    responseCode = 2010;
                    break;

                case 1110:
                    responseCode = 2011;
                    break;

                // 1111 breaks that run and gives 2018, not 2012.
                case 1111:
                    responseCode = 2018;
                    break;

                case 9026:
                case 10006:
                    responseCode = 2030;
                    break;

                // 1112 and 12002 share 2027; the scattered 11xx codes that follow (1115, 1125,
                // 1128, and later 1150, 1151) have their own results in the 2019 to 2025 range.
                case 1112:
                case 12002:
                    responseCode = 2027;
                    break;

                case 1115:
                    responseCode = 2019;
                    break;
                case 1125:
                    responseCode = 2021;
                    break;
                case 1128:
                    responseCode = 2023;
                    break;
                case 9025:
                case 10005:
                    responseCode = 2029;
                    break;

                // 9050 and 13005 share 3036 here, although 13005 as an HTTP status gives 3018.
                case 9050:
                case 13005:
                    responseCode = 3036;
                    break;

                // 1605 gives 3029, whereas 1601 to 1603 below give 3020 to 3022.
                case 1605:
                    responseCode = 3029;
                    break;

                case 11005:
                    responseCode = 12005;
                    break;

                // 12003 and 12005 through 12008 map in order to 23002 through 23006. 12004 has no
                // label and gives 1, and 12009 jumps to 23028.
                case 12005:
                    responseCode = 23003;
                    break;

                case 12006:
                    responseCode = 23004;
                    break;

                case 13002:
                    responseCode = 3009;
                    break;

                case 13202:
                    responseCode = 10007;
                    break;

                // 13051 and 13052 give 3077 and 3078, but 13050, listed later, gives 14001.
                case 13051:
                    responseCode = 3077;
                    break;

                case 12007:
                    responseCode = 23005;
                    break;

                case 1151:
                    responseCode = 2025;
                    break;

                case 1150:
                    responseCode = 2024;
                    break;

                // The 1312 to 1326 run has no fixed offset: 1314 gives 3019 but 1315 gives 3018,
                // 1321 leaves the 30xx range for 8003, and 1319, 1322 and 1323 are absent and give
                // 1.
                case 1312:
                    responseCode = 3015;
                    break;

                case 5001:
                    responseCode = 3035;
                    break;

                case 1313:
                case 14203:
                    responseCode = 3017;
                    break;

                case 1314:
                    responseCode = 3019;
                    break;

                case 1315:
                    responseCode = 3018;
                    break;

                case 1316:
                    responseCode = 3025;
                    break;

                case 1317:
                    responseCode = 3026;
                    break;

                case 1318:
                    responseCode = 3027;
                    break;

                case 1320:
                    responseCode = 3028;
                    break;

                case 1601:
                    responseCode = 3020;
                    break;

                case 1602:
                    responseCode = 3021;
                    break;

                case 1603:
                    responseCode = 3022;
                    break;
                // 1324 and 1325 give the same 3031 and 3032 as 13021 and 13022 further down.
                case 1324:
                    responseCode = 3031;
                    break;
                case 1325:
                    responseCode = 3032;
                    break;
                case 1326:
                    responseCode = 3030;
                    break;

                case 1321:
                    responseCode = 8003;
                    break;
                case 1622:
                    responseCode = 5003;
                    break;
                case 1621:
                    responseCode = 5001;
                    break;
                // 1301 through 1309 map to 3001 through 3009 by adding 1700, with one exception
                // below.
                case 1301:
                    responseCode = 3001;
                    break;

                case 1302:
                    responseCode = 3002;
                    break;

                case 1303:
                    responseCode = 3003;
                    break;

                // 1304 breaks the run: it gives 2004, the same as API code 1103, not 3004.
                case 1304:
                    responseCode = 2004;
                    break;

                case 1305:
                    responseCode = 3005;
                    break;

                case 1306:
                    responseCode = 3006;
                    break;

                case 1307:
                    responseCode = 3007;
                    break;

                case 1308:
                    responseCode = 3008;
                    break;

                case 1309:
                    responseCode = 3009;
                    break;

                // 1310 gives 3012, skipping 3010 and 3011.
                case 1310:
                    responseCode = 3012;
                    break;

                // The 121xx codes are spread through the switch: 12102, 12103 and 12105 give 23007
                // to 23009, 12106 and 12107 give 23026 and 23027, and 12110 to 12116 give 2032 to
                // 2034 or 22007.
                case 12106:
                    responseCode = 23026;
                    break;
                case 12107:
                    responseCode = 23027;
                    break;

                // 12300 through 12303 map to 23010 through 23013.
                case 12300:
                    responseCode = 23010;
                    break;

                case 12301:
                    responseCode = 23011;
                    break;

                case 12302:
                    responseCode = 23012;
                    break;

                case 12303:
                    responseCode = 23013;
                    break;

                // 12304 has no label and keeps 1; from 12305 the results run one step behind, so
                // 12305 gives 23014 and 12310 gives 23019.
                case 12305:
                    responseCode = 23014;
                    break;

                case 12306:
                    responseCode = 23015;
                    break;

                case 12307:
                    responseCode = 23016;
                    break;

                case 12308:
                    responseCode = 23017;
                    break;

                case 12309:
                    responseCode = 23018;
                    break;

                case 12310:
                    responseCode = 23019;
                    break;

                // 12311 leaves the run for 23031.
                case 12311:
                    responseCode =23031;
                    break;
                // 11016 keeps its own value, as 12317 does further down.
                case 11016:
                    responseCode =11016;
                    break;

                // The 100xx codes here do not follow one another: 10008 gives 23001, while 10009
                // and 10010 give 22004 and 22005.
                case 10001:
                    responseCode = 23029;
                    break;

                case 10008:
                    responseCode = 23001;
                    break;
                case 10009:
                    responseCode = 22004;
                    break;
                case 10010:
                    responseCode = 22005;
                    break;

                case 12312:
                    responseCode = 2031;
                    break;
                case 12102:
                    responseCode = 23007;
                    break;
                case 12103:
                    responseCode = 23008;
                    break;
                case 12105:
                    responseCode = 23009;
                    break;
                // 13021 and 13022 share results with 1324 and 1325; 13025 and 13026 give 3070 and
                // 3071.
                case 13021:
                    responseCode = 3031;
                    break;
                case 13022:
                    responseCode = 3032;
                    break;
                case 13025:
                    responseCode = 3070;
                    break;
                case 13026:
                    responseCode = 3071;
                    break;
                case 12110:
                    responseCode = 2032;
                    break;
                case 12111:
                case 12114:
                    responseCode = 2033;
                    break;
                case 12112:
                    responseCode = 2034;
                    break;
                case 13031:
                    responseCode = 3048;
                    break;
                // 13034, 13035, 13041 and 13042 reuse the results of 1316, 1317, 1326 and 1314, so
                // each pair always shows up as the same code.
                case 13034:
                    responseCode = 3025;
                    break;
                case 13035:
                    responseCode = 3026;
                    break;
                case 13041:
                    responseCode = 3030;
                    break;
                case 13045:
                    responseCode = 3066;
                    break;
                case 13046:
                    responseCode = 3067;
                    break;
                case 13042:
                    responseCode = 3019;
                    break;

                // The 142xx group gives 305x or 307x results; 14203 is absent here because it
                // shares 3017 with 1313 above.
                case 14202:
                    responseCode = 3053;
                    break;
                case 14204:
                    responseCode = 3055;
                    break;
                case 14208:
                    responseCode = 3073;
                    break;
                case 14209:
                    responseCode = 3074;
                    break;
                case 14212:
                    responseCode = 3075;
                    break;
                case 14213:
                    responseCode = 3076;
                    break;
                case 14201:
                    responseCode = 3052;
                    break;
                case 13050:
                    responseCode = 14001;
                    break;
                case 13052:
                    responseCode = 3078;
                    break;
                // 13500 through 13508 form one run written out of order: each result is 3037 plus
                // the distance from 13500, so 13504 gives 3041.
                case 13503:
                    responseCode = 3040;
                    break;
                case 13504:
                    responseCode = 3041;
                    break;
                case 13501:
                    responseCode = 3038;
                    break;
                case 13500:
                    responseCode = 3037;
                    break;
                case 13502:
                    responseCode = 3039;
                    break;
                case 13505:
                    responseCode = 3042;
                    break;
                case 13506:
                    responseCode = 3043;
                    break;
                case 13507:
                    responseCode = 3044;
                    break;
                case 13508:
                    responseCode = 3045;
                    break;
                // 12317 keeps its own value.
                case 12317:
                    responseCode = 12317;
                    break;

                case 12008:
                    responseCode = 23006;
                    break;

                case 12116:
                    responseCode = 22007;
                    break;

                // 13300 gives 14300 by adding 1000, as 13200, 13700, 13800 and 13801 do elsewhere;
                // 13301 instead gives 3081.
                case 13300:
                    responseCode = 14300;
                    break;

                case 13301:
                    responseCode = 3081;
                    break;

                case 12003:
                    responseCode = 23002;
                    break;
                case 13003:
                    responseCode = 3014;
                    break;
                case 12009:
                    responseCode = 23028;
                    break;
                case 13801:
                    responseCode = 14801;
                    break;
                case 13800:
                    responseCode = 14800;
                    break;
                case 13700:
                    responseCode = 14700;
                    break;

                // 1701 through 1706 map to 9001 through 9006 by adding 7300.
                case 1705:
                    responseCode = 9005;
                    break;
                case 1706:
                    responseCode = 9006;
                    break;

                case 1702:
                    responseCode = 9002;
                    break;
                case 1701:
                    responseCode = 9001;
                    break;
                case 1703:
                    responseCode = 9003;
                    break;
                case 1704:
                    responseCode = 9004;
                    break;

                // 1707 and 1708 are absent and give 1, so from 1709 the offset shrinks by two:
                // 1709 gives 9007 and 1712 gives 9010.
                case 1709:
                    responseCode = 9007;
                    break;
                case 1710:
                    responseCode = 9008;
                    break;
                case 1711:
                    responseCode = 9009;
                    break;
                case 1712:
                    responseCode = 9010;
                    break;

                // 16002 to 16004 give 23034 to 23036, and 16005, listed later, gives 23052.
                case 16002:
                    responseCode = 23034;
                    break;
                case 16003:
                    responseCode = 23035;
                    break;
                case 16004:
                    responseCode = 23036;
                    break;

                // The 130xx codes here do not track their inputs: 13016 gives 3059, but 13017 and
                // 13018 give 3063 and 3064, and 13043 gives 3062.
                case 13014:
                    responseCode = 3058;
                    break;
                case 13013:
                    responseCode = 3057;
                    break;
                case 13902:
                    responseCode = 3049;
                    break;
                case 13901:
                    responseCode = 3051;
                    break;
                // 13900 to 13902 give 3050, 3051 and 3049 rather than rising in order.
                case 13900:
                    responseCode = 3050;
                    break;
                // 14400 to 14405 map to 13000 to 13005 by subtracting 1400; 14404 is absent and
                // gives 1.
                case 14403:
                    responseCode = 13003;
                    break;
                case 14405:
                    responseCode = 13005;
                    break;
                case 14401:
                    responseCode = 13001;
                    break;
                case 14402:
                    responseCode = 13002;
                    break;
                case 13903:
                    responseCode = 3056;
                    break;
                case 13904:
                    responseCode = 3060;
                    break;

                case 13906:
                    responseCode = 3061;
                    break;

                // 13908 and 13913 share 3068.
                case 13908:
                case 13913:
                    responseCode = 3068;
                    break;

                // 13910 has no statement of its own and falls through to the 14210 label, so both
                // give 3069.
                case 13910:

                case 14210:
                    responseCode = 3069;
                    break;
                case 13016:
                    responseCode = 3059;
                    break;
                case 14011:
                    responseCode = 3065;
                    break;
                case 14400:
                    responseCode = 13000;
                    break;

                case 13018:
                    responseCode = 3064;
                    break;
                case 13017:
                    responseCode = 3063;
                    break;
                case 13043:
                    responseCode = 3062;
                    break;

                // 15000 to 15003 give 23020 to 23023; 15004 is absent, so 15005 and 15006 give
                // 23024 and 23025.
                case 15000:
                    responseCode = 23020;
                    break;
                case 15001:
                    responseCode = 23021;
                    break;
                case 15002:
                    responseCode = 23022;
                    break;
                case 15003:
                    responseCode = 23023;
                    break;
                case 15005:
                    responseCode = 23024;
                    break;
                case 15006:
                    responseCode = 23025;
                    break;

                case 13200:
                    responseCode = 14200;
                    break;

                case 16005:
                    responseCode = 23052;
                    break;

                // 13701 and 13802 share 23030, unlike 13700 and 13800, which add 1000.
                case 13701:
                case 13802:
                    responseCode = 23030;
                    break;
                // 18000 to 18005 map in order to 23038 to 23043.
                case 18000:
                    responseCode = 23038;
                    break;
                case 18001:
                    responseCode = 23039;
                    break;
                case 18002:
                    responseCode = 23040;
                    break;
                case 18003:
                    responseCode = 23041;
                    break;
                case 18004:
                    responseCode = 23042;
                    break;
                case 18005:
                    responseCode = 23043;
                    break;

                // 19000 to 19006 continue the same numbering, 23044 to 23050.
                case 19000:
                    responseCode = 23044;
                    break;
                case 19001:
                    responseCode = 23045;
                    break;
                case 19002:
                    responseCode = 23046;
                    break;
                case 19003:
                    responseCode = 23047;
                    break;
                case 19004:
                    responseCode = 23048;
                    break;
                case 19005:
                    responseCode = 23049;
                    break;
                case 19006:
                    responseCode = 23050;
                    break;

                // 25001 gives 23051, which falls between the 19xxx results and 16005's 23052.
                case 25001:
                    responseCode = 23051;
                    break;
            }

        } else {
            // Reached for every status other than 200, including other 2xx values such as 201,
            // which match no label and keep 1. Besides the standard constants, several labels are
            // numbers beyond the HTTP range, compared with statusCode() in the same way.
            switch (response.statusCode()) {
                default:
                    break;
                // 400 gives 2, 401 gives 3, 403 gives 4 and 404 gives 5.
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    responseCode = 2;
                    break;

                case HttpURLConnection.HTTP_UNAUTHORIZED:
                case 12000:
                case 11006:
                    responseCode = 3;
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                case 12100:
                    responseCode = 4;
                    break;

                case HttpURLConnection.HTTP_NOT_FOUND:
                    responseCode = 5;
                    break;

                case 11005:
                    responseCode = 12005;
                    break;

                case 13005:
                    responseCode = 3018;
                    break;

                // 412 gives 6.
                case HttpURLConnection.HTTP_PRECON_FAILED:
                    responseCode = 6;

                    break;

                // 500 falls through together with 10003 and 13006 to 7; under status 200, an API
                // code of 10003 also gives 7.
                case HttpURLConnection.HTTP_INTERNAL_ERROR:

                case 10003:
                case 13006:
                    responseCode = 7;
                    break;

                // 503 gives 8.
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    responseCode = 8;
                    break;

                case 11002:
                    responseCode = 12002;
                    break;

                // 14212 and 14213 give 3075 and 3076 here, just as they do in the API-code table.
                case 14212:
                    responseCode = 3075;
                    break;

                case 14213:
                    responseCode = 3076;
                    break;

                case 11003:
                    responseCode = 12003;
                    break;

                case 11001:
                    responseCode = 12001;
                    break;
            }
        }

        // The throw happens on every path once the switches finish; a non-empty server description
        // becomes the message, with errorReminder() attached.
        if (!TextUtils.isEmpty(response.desc())) {
            throw new BusinessException(responseCode, response.desc(), response.errorReminder());
        } else if (responseCode == 23001) {
            throw new BusinessException(responseCode, response.desc(), response.errorReminder());
        } else {
            // Every other code gets an empty message, so a null desc() reaches the exception only
            // through the 23001 branch.
            throw new BusinessException(responseCode, "", response.errorReminder());
        }

    }
}
