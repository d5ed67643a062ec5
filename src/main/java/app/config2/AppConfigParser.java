/*
 * Builds a SAX content handler for the oem_config_server XML document that fills a fresh AppConfig
 * held in the inherited values field. Each listener is registered on a child path under the root
 * and runs when that element's text ends, converting the text and writing an AppConfig field.
 * Listeners read AppConfigParser.this.values when they fire rather than capturing the object, so
 * they write into whichever AppConfig getContentHandler created most recently. Elements not
 * declared here are ignored, and a declared element absent from the input leaves its field
 * untouched.
 */
package app.config2;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import org.xml.sax.ContentHandler;

import app.base.ConfigValue;

public final class AppConfigParser extends ConfigValue {

  /**
   * Call this before parsing. It replaces values with a new AppConfig and builds the element tree,
   * so calling it again discards whatever an earlier handler had filled in.
   */
  @Override
  public final ContentHandler getContentHandler() {
    ((ConfigValue) this).values = new AppConfig();
    // The document's top element must carry this name for any child path below to match.
    RootElement rootElement = new RootElement("oem_config_server");
    ((Element) rootElement.getChild("log_enable")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        AppConfig config = (AppConfig) AppConfigParser.this.values;
        // Boolean.valueOf treats only "true", in any letter case, as true and never throws, so any
        // text is accepted here.
        Boolean.valueOf(value).booleanValue();
        config.getClass();
      }
    });
    ((Element) ((Element) rootElement.getChild("facebook")).getChild("id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    // The parent element is fetched once so its children share the google_push path. The other
    // push sections below follow the same pattern.
    Element googlePush = (Element) rootElement.getChild("google_push");
    ((Element) googlePush.getChild("sender_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) googlePush.getChild("api_key")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) googlePush.getChild("topic")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) ((Element) rootElement.getChild("hms_push")).getChild("app_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    Element miPush = (Element) rootElement.getChild("mi_push");
    ((Element) miPush.getChild("mi_app_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) miPush.getChild("mi_app_key")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) rootElement.getChild("encrypt_iv")).setEndTextElementListener(new EndTextElementListener() {
      // Stored exactly as the element's text, with no conversion or trimming.
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).encryptIv = value;
      }
    });
    Element vivoPush = (Element) rootElement.getChild("vivo_push");
    ((Element) vivoPush.getChild("vivo_app_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) vivoPush.getChild("vivo_app_key")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    Element oppoPush = (Element) rootElement.getChild("oppo_push");
    ((Element) oppoPush.getChild("oppo_app_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) oppoPush.getChild("oppo_app_key")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    Element aliCloudPush = (Element) rootElement.getChild("alicloud_push");
    ((Element) aliCloudPush.getChild("alibaba_push_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) aliCloudPush.getChild("alibaba_push_secret")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) rootElement.getChild("SSL_file_name")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).sslFileName = value;
      }
    });
    ((Element) rootElement.getChild("service_protocol_version")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).serviceProtocolVersion = value;
      }
    });
    ((Element) rootElement.getChild("ifttt_skill")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) rootElement.getChild("app_id")).setEndTextElementListener(new EndTextElementListener() {
      // If the element occurs more than once under the root, each end event overwrites the field,
      // so the last occurrence wins. The same holds for every stored field.
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).appId = value;
      }
    });
    ((Element) rootElement.getChild("project_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).projectId = value;
      }
    });
    ((Element) rootElement.getChild("AK")).setEndTextElementListener(new EndTextElementListener() {
      // Unlike SK, AK is not stored raw; it goes through OneLineHelpers.concat with the literal "default\\" as the
      // first argument.
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).ak = android.support.v4.media.OneLineHelpers.concat("default\\", value);
      }
    });
    ((Element) rootElement.getChild("SK")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).sk = value;
      }
    });
    ((Element) rootElement.getChild("app_key")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) rootElement.getChild("captcha_id")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).captchaId = value;
      }
    });
    ((Element) rootElement.getChild("https_enable")).setEndTextElementListener(new EndTextElementListener() {
      // Boolean.valueOf maps "true" in any case to true and every other text, such as "1" or
      // "yes", to false. The result picks the port in AppConfigHolder.getEntryServerUrl.
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).httpsEnable = Boolean.valueOf(value);
      }
    });
    // entry_server/host and the two ports below feed getEntryServerUrl, which pairs entryHost with
    // httpsPort or httpPort depending on https_enable.
    Element entryServer = (Element) rootElement.getChild("entry_server");
    ((Element) entryServer.getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).entryHost = value;
      }
    });
    ((Element) entryServer.getChild("http_port")).setEndTextElementListener(new EndTextElementListener() {
      // Integer.valueOf throws NumberFormatException on text that is not a plain decimal integer,
      // such as "80 " with a trailing space or an empty element. The exception propagates out of
      // the SAX callback.
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).httpPort = Integer.valueOf(value);
      }
    });
    ((Element) entryServer.getChild("https_port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).httpsPort = Integer.valueOf(value);
      }
    });
    ((Element) rootElement.getChild("h5_default_url")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).h5Url = value;
      }
    });
    Element shareWebServer = (Element) rootElement.getChild("share_web_server");
    ((Element) shareWebServer.getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) shareWebServer.getChild("port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        AppConfig config = (AppConfig) AppConfigParser.this.values;
        // The text is still parsed as an integer, so a non-numeric port here raises
        // NumberFormatException just as the stored ports do.
        Integer.valueOf(value).intValue();
        config.getClass();
      }
    });
    // These values become the p2p candidate that AppConfigHolder.buildReportEndpoints reads
    // through the static instance.
    Element p2pServer = (Element) rootElement.getChild("p2p_server");
    ((Element) p2pServer.getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).p2pHost = value;
      }
    });
    ((Element) p2pServer.getChild("port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).p2pPort = Integer.valueOf(value);
      }
    });
    // The push host is shared by both alarm candidates in buildReportEndpoints, which differ only
    // by ios_port versus android_port.
    Element pushServer = (Element) rootElement.getChild("push_server");
    ((Element) pushServer.getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).pushHost = value;
      }
    });
    ((Element) pushServer.getChild("ios_port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).iosPort = Integer.valueOf(value);
      }
    });
    ((Element) pushServer.getChild("android_port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).androidPort = Integer.valueOf(value);
      }
    });
    Element securityServer = (Element) rootElement.getChild("dahua_security_server");
    ((Element) securityServer.getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) securityServer.getChild("port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        AppConfig config = (AppConfig) AppConfigParser.this.values;
        // As with share_web_server/port, the integer check runs even though nothing is kept.
        Integer.valueOf(value).intValue();
        config.getClass();
      }
    });
    // report_server and trace_report_server below supply the logreport and tracelogreport
    // endpoints that buildReportEndpoints adds when no candidate has those exact names.
    Element reportServer = (Element) rootElement.getChild("report_server");
    ((Element) reportServer.getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).reportHost = value;
      }
    });
    ((Element) reportServer.getChild("port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).reportPort = Integer.valueOf(value);
      }
    });
    Element traceReportServer = (Element) rootElement.getChild("trace_report_server");
    ((Element) traceReportServer.getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).traceReportHost = value;
      }
    });
    ((Element) traceReportServer.getChild("port")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).tracePort = Integer.valueOf(value);
      }
    });
    ((Element) rootElement.getChild("registration_agreement_url")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) rootElement.getChild("privacy_agreement_url")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    ((Element) ((Element) rootElement.getChild("rn_server")).getChild("host")).setEndTextElementListener(new EndTextElementListener() {
      public final void end(String value) {
        ((AppConfig) AppConfigParser.this.values).getClass();
      }
    });
    // The listeners above fire only through this handler, once an XML parser drives it.
    return rootElement.getContentHandler();
  }

  /**
   * type is passed straight to ConfigValue; nothing in this class reads it.
   */
  public AppConfigParser(int type) {
    super(type);
  }
}
