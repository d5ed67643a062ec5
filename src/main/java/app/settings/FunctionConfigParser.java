/*
 * Builds an android.sax handler that maps child elements of an oem_config_function XML root onto
 * the boolean fields of a FunctionConfig. getContentHandler first replaces the inherited values
 * object with a fresh FunctionConfig. It then registers one end-of-text listener for each
 * recognized element, and the parser calls each listener as it closes that element. Every listener
 * converts the element text with Boolean.valueOf. The object is complete only once the whole
 * document has been parsed, and elements absent from the XML leave their field false.
 */
package app.settings;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import org.xml.sax.ContentHandler;

import app.base.ConfigValue;

public final class FunctionConfigParser extends ConfigValue {

    /**
     * cloneType is handed unchanged to the ConfigValue constructor; nothing in this class reads
     * it.
     */
    public FunctionConfigParser(int cloneType) {
        super(cloneType);
    }

    @Override
    public final ContentHandler getContentHandler() {
        // values must be assigned before any listener exists, because each listener casts and
        // writes the field at parse time rather than capturing an object. Calling this method
        // again swaps in a new FunctionConfig, so a handler from an earlier call would then write
        // into the new one.
        values = new FunctionConfig();
        // Only children of a root element named oem_config_function reach these listeners;
        // getChild matches direct children of the root by local name.
        RootElement root = new RootElement("oem_config_function");

        Element thirdLoginEnable = root.getChild("third_login_enable");
        // Boolean.valueOf yields true only for the text true in any letter case: TRUE gives true,
        // while 1, yes, or true padded with whitespace give false.
        thirdLoginEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).thirdLoginEnable = Boolean.valueOf(body);
            }
        });

        // Listeners fire in the order elements close in the document, not in registration order.
        // Each one writes its own field, so element order in the XML does not matter, and when an
        // element repeats, the last occurrence wins.
        Element cloudStorageEnable = root.getChild("cloud_storage_enable");
        cloudStorageEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).cloudStorageEnable = Boolean.valueOf(body);
            }
        });

        Element liveShareEnable = root.getChild("live_share_enable");
        liveShareEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).liveShareEnable = Boolean.valueOf(body);
            }
        });

        Element functionGuideEnable = root.getChild("function_guide_enable");
        functionGuideEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).functionGuideEnable = Boolean.valueOf(body);
            }
        });

        // more_service is a nested group; the three children registered on it below match only
        // when they sit inside more_service, not directly under the root.
        Element moreService = root.getChild("more_service");
        Element ifttt = moreService.getChild("ifttt_enable");
        ifttt.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean iftttEnable = Boolean.valueOf(body);
            }
        });

        Element alexaEnable = moreService.getChild("alexa_enable");
        alexaEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean alexaEnable = Boolean.valueOf(body);
            }
        });

        Element googleHome = moreService.getChild("google_home_enable");
        googleHome.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean googleHome = Boolean.valueOf(body);
            }
        });

        Element userExperiencePlanEnable = root.getChild("user_experience_plan_enable");
        userExperiencePlanEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).userExperiencePlanEnable = Boolean.valueOf(body);
            }
        });

        Element feedbackEnable = root.getChild("feedback_enable");
        feedbackEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).feedbackEnable = Boolean.valueOf(body);
            }
        });

        // The tag keeps its mixed case; android.sax compares names exactly, so rtsp_auth_skip
        // would not match.
        Element rtspAuthSkip = root.getChild("RTSP_Auth_skip");
        rtspAuthSkip.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean rtspAuthSkip = Boolean.valueOf(body);
            }
        });

        Element toolSettingEnable = root.getChild("tool_setting_enable");
        toolSettingEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).toolSettingEnable = Boolean.valueOf(body);
            }
        });

        // The XML tag name differs from the field name, so the mapping lives only in this string;
        // renaming either side on its own breaks it.
        Element vendorShopEnable = root.getChild("lorreno_shop_enable");
        vendorShopEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).vendorShopEnable = Boolean.valueOf(body);
            }
        });

        Element videoMessageEnable = root.getChild("video_message_enable");
        videoMessageEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).videoMessageEnable = Boolean.valueOf(body);
            }
        });

        Element emailVerificationEnable = root.getChild("email_verification_enable");
        emailVerificationEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).emailVerificationEnable = Boolean.valueOf(body);
            }
        });

        Element valueAddedServicesEnable = root.getChild("value_added_services_enable");
        valueAddedServicesEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).valueAddedServicesEnable = Boolean.valueOf(body);
            }
        });

        Element rateScore = root.getChild("rate_score_enable");
        rateScore.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean rateScore = Boolean.valueOf(body);
            }
        });

        Element huaweiPushEnable = root.getChild("huawei_push_enable");
        huaweiPushEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean huaweiPushEnable = Boolean.valueOf(body);
            }
        });

        Element phoneRegisterEnable = root.getChild("phone_register_enable");
        phoneRegisterEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).phoneRegisterEnable = Boolean.valueOf(body);
            }
        });
        //广告展示
        Element advertEnable = root.getChild("advert_enable");
        advertEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean advertEnable = Boolean.valueOf(body);
            }
        });
        //虚拟人功能
        Element aiEnable = root.getChild("aihuman_enable");
        aiEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                boolean aiEnable = Boolean.valueOf(body);
            }
        });
        //埋点功能
        Element burialPointEnable = root.getChild("buried_point");
        // This tag is buried_point, without the _enable suffix the other tags use, yet it fills
        // buriedPointEnable.
        burialPointEnable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) values).buriedPointEnable = Boolean.valueOf(body);
            }
        });

        // The returned handler must be given to a SAX parser. Until that parse ends, values holds
        // only the flags whose elements have already closed.
        return root.getContentHandler();
    }
}
